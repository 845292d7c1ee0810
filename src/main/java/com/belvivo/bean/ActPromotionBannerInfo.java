/*
 * Banner item holding one image URL, which XBanner reads through getXBannerUrl. The no-argument
 * constructor leaves it null, since no setter exists.
 */
package com.belvivo.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

public class ActPromotionBannerInfo extends SimpleBannerInfo implements Serializable {
    private String imgUrl;

    public ActPromotionBannerInfo() {
    }

    public ActPromotionBannerInfo(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public Object getXBannerUrl() {
        return imgUrl;
    }
}
