/*
 * Holds two URL strings, h5Url and miniAppUrl, set and read independently with no validation;
 * either is null if never set.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class H5UrlBean implements Serializable {
    private String h5Url;
    private String miniAppUrl;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getMiniAppUrl() {
        return miniAppUrl;
    }

    public void setMiniAppUrl(String miniAppUrl) {
        this.miniAppUrl = miniAppUrl;
    }
}
