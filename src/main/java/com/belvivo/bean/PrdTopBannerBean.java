/*
 * Wraps one category banner image so a SimpleBannerInfo-based carousel can show it.
 */
package com.belvivo.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

public class PrdTopBannerBean extends SimpleBannerInfo implements Serializable {

    private String categoriesBanner;

    public String getCategoriesBanner() {
        return categoriesBanner;
    }

    public void setCategoriesBanner(String categoriesBanner) {
        this.categoriesBanner = categoriesBanner;
    }

    //轮播Banner 需实现  getXBannerUrl  方法
    @Override
    public Object getXBannerUrl() {
        // Hands the stored categoriesBanner string to the banner as its image source. It returns
        // null until setCategoriesBanner has run.
        return categoriesBanner;

    }
}
