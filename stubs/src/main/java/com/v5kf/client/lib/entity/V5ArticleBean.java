// Plain stand-in of the V5KF customer-service SDK: one article card.
package com.v5kf.client.lib.entity;

public class V5ArticleBean {
    private final String title, picUrl, url, description;

    public V5ArticleBean(String title, String picUrl, String url, String description) {
        this.title = title;
        this.picUrl = picUrl;
        this.url = url;
        this.description = description;
    }
}
