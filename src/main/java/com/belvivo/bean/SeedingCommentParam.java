/*
 * Request holder for a comment on a seeding entry, with the content, a parent id and the seeding
 * id, each with a getter and a setter. All three start null until they are set.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class SeedingCommentParam implements Serializable {
    private String content;
    private String parentId;
    private String seedingId;

    public String getContent() {
        return content;
    }

    public String getParentId() {
        return parentId;
    }

    public String getSeedingId() {
        return seedingId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSeedingId(String seedingId) {
        this.seedingId = seedingId;
    }
}
