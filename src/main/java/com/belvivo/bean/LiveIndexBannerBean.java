/*
 * Holds a cover image for a banner entry and hands that same value to the banner library through
 * its getXBannerUrl hook.
 */
package com.belvivo.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

public class LiveIndexBannerBean extends SimpleBannerInfo implements Serializable {
    private String coverImg;

    public String getCoverImg() {
        return coverImg;
    }

    @Override
    public Object getXBannerUrl() {
        return coverImg;
    }
}
