/*
 * Banner item identified by a string image address; getXBannerUrl hands that same string to the
 * banner base class. isVideo is a public field with no accessor and defaults to false.
 */
package com.belvivo.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

/**
 * 轮播图实体类
 */

public class BannerStringBean extends SimpleBannerInfo implements Serializable {
    private String coverImg;
    public boolean isVideo;

    public BannerStringBean(String coverImg) {
        this.coverImg = coverImg;
    }

    public BannerStringBean() {
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    @Override
    public Object getXBannerUrl() {
        return coverImg;
    }
}
