/*
 * Holds one entry's title, content, share text and comment count.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class SeedingDetailBean implements Serializable {
    private String commentsAmount;
    private String content;
    private String share;
    private String title;

    public String getCommentsAmount() {
        return commentsAmount;
    }

    public String getContent() {
        return content;
    }

    public String getShare() {
        return share;
    }

    public String getTitle() {
        return title;
    }

    /**
     * commentsAmount alone has a setter, which lets a screen update the shown count in place;
     * because it is a string, it must be parsed before anything is added to it.
     */
    public void setCommentsAmount(String commentsAmount) {
        this.commentsAmount = commentsAmount;
    }
}
