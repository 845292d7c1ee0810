/*
 * Serializable wrapper around a single url string, readable only through its getter.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class ImageStringInfo implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
