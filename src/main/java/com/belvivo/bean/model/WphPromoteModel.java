/*
 * Holds two link strings, deeplinkUrl and url, read through getters; either may be null, since
 * nothing here sets them.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class WphPromoteModel implements Serializable {
    private String deeplinkUrl;
    private String url;

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getUrl() {
        return url;
    }
}
