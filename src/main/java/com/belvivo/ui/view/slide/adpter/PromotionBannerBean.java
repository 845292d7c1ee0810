/*
 * Serializable banner data holding an id and a cover image; nothing here assigns either field, so
 * both getters return null unless the fields are set reflectively.
 */
package com.belvivo.ui.view.slide.adpter;

import java.io.Serializable;

/**
 * 特价活动 banner
 */
public class PromotionBannerBean implements Serializable {
    private String id;
    private String coverImg;

    public String getId() {
        return id;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
