/*
 * Mutable code and message pair; a new instance has code 0 and a null msg until the setters run.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class CodeMsgBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
