/*
 * Pairs a short mobile address with a schema address, both read-only strings.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class OpenOtherAppBean implements Serializable {
    private String mobileShortUrl;
    private String schemaUrl;

    public String getMobileShortUrl() {
        return mobileShortUrl;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }
}
