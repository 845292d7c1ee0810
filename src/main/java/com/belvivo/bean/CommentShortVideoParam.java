/*
 * Comment request filled through setters, with content, a parent id and a video id; only videoId
 * can be read back.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class CommentShortVideoParam implements Serializable {
    private String content;
    /**
     * Any setter left uncalled keeps its field null.
     */
    private String parentId;
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
