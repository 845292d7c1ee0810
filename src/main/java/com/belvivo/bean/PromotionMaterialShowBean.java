/*
 * Image and optional video URL pair. The constructors set neither, only the image, or both, and
 * whichever is not set stays null.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class PromotionMaterialShowBean implements Serializable {
    private String img;
    private String videoUrl;

    public PromotionMaterialShowBean() {
    }

    public PromotionMaterialShowBean(String img) {
        this.img = img;
    }

    public PromotionMaterialShowBean(String img, String videoUrl) {
        this.img = img;
        this.videoUrl = videoUrl;
    }

    public String getImg() {
        return img;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
