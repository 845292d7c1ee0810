/*
 * Carries the h5Url given at construction to whoever receives the event.
 */
package com.belvivo.bean.msg;

public class BrowserOpenH5Event {
    private String h5Url;

    public BrowserOpenH5Event(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getH5Url() {
        return h5Url;
    }
}
