/*
 * Response wrapper with an integer code, a message, and a payload kept as a plain string.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class BindZfbBean implements Serializable {
    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
