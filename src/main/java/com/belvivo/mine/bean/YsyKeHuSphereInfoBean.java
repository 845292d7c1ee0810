/*
 * Read-only reply of an int code and a string data; neither field has a setter.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class YsyKeHuSphereInfoBean implements Serializable {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
