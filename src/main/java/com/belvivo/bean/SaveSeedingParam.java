/*
 * Request holder for a title, content, category id and image. All four have setters, but only
 * seedingImg has a getter, so it is the one value callers can read back.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class SaveSeedingParam implements Serializable {
    private String content;
    private String seedingCategoryId;
    private String seedingImg;
    private String title;

    public String getSeedingImg() {
        return seedingImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSeedingCategoryId(String seedingCategoryId) {
        this.seedingCategoryId = seedingCategoryId;
    }

    public void setSeedingImg(String seedingImg) {
        this.seedingImg = seedingImg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
