/*
 * Generic envelope whose data type T the caller picks. RxManager.doSubscribeData compares code
 * with ApiConstants.CODE_SUCCESS, uses msg as the error text on failure and passes only data on.
 */
package com.belvivo.net;

import java.io.Serializable;

/**
 * 接口返回的统一结构：code 为 ApiConstants.CODE_SUCCESS 时成功，msg 为提示，data 为数据
 */
public class HttpResult<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
