/*
 * Pairs an int code with a string payload, both readable and settable; code reads 0 and data reads
 * null until set.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class StringDataBean implements Serializable {
    private int code;
    private String data;

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }
}
