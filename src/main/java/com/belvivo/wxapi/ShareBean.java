/*
 * Serializable share content (title, description, image address and page link) with only getters,
 * so its values come from deserialization.
 */
package com.belvivo.wxapi;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String description;
    private String imgsrc;
    private String title;
    private String url;

    public String getDescription() {
        return description;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
