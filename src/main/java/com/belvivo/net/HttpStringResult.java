/*
 * Same code, msg and data fields as HttpResult, but data is fixed to a String and the class is not
 * Serializable. Every field has a getter and a setter.
 */
package com.belvivo.net;

/**
 * data 为字符串的返回结构，供自行解析字符串结果时使用
 */
public class HttpStringResult {

    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
