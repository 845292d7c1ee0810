/*
 * Serializable holder of a single openId string, read and written through its getter and setter.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class WxLoginBean implements Serializable {
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
