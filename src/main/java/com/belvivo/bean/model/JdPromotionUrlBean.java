/*
 * Carries two link strings, shortURL and clickURL, each stored and read back unchanged and null
 * until set.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

/**
 * 购买和推广链接
 */
public class JdPromotionUrlBean implements Serializable{

    private String shortURL;
    private String clickURL;

    public String getShortURL() {
        return shortURL;
    }

    public void setShortURL(String shortURL) {
        this.shortURL = shortURL;
    }

    public String getClickURL() {
        return clickURL;
    }

    public void setClickURL(String clickURL) {
        this.clickURL = clickURL;
    }
}
