/*
 * Holds three link strings (schema, short and full URL), each exposed by a getter and never
 * assigned in the class.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class PddPromoteUrlBean implements Serializable {
    private String schemaUrl;
    private String shortUrl;
    private String url;

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getUrl() {
        return url;
    }
}
