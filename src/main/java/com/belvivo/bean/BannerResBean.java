/*
 * Banner item backed by an int image reference; coverRes is returned both by getCoverImg and as
 * the object the banner base class reads from getXBannerUrl.
 */
package com.belvivo.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

/**
 * 轮播图实体类
 */

public class BannerResBean extends SimpleBannerInfo implements Serializable {
    private int coverRes;

    public BannerResBean(int coverRes) {
        this.coverRes = coverRes;
    }

    public BannerResBean() {
    }

    public int getCoverImg() {
        return coverRes;
    }

    public void setCoverImg(int coverRes) {
        this.coverRes = coverRes;
    }

    @Override
    public Object getXBannerUrl() {
        return coverRes;
    }
}
