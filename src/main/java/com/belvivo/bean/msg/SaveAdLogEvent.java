/*
 * Wraps one HomeBannerInfo in mHomeBannerInfo. The accessors are named getAdImgInfo and
 * setAdImgInfo, so code that reads or replaces the banner must use those names.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.HomeBannerInfo;

/**
 * 添加广告资料记录
 */
public class SaveAdLogEvent {

    private HomeBannerInfo mHomeBannerInfo;

    public SaveAdLogEvent(HomeBannerInfo homeBannerInfo) {
        mHomeBannerInfo = homeBannerInfo;
    }

    public HomeBannerInfo getAdImgInfo() {
        return mHomeBannerInfo;
    }

    public void setAdImgInfo(HomeBannerInfo homeBannerInfo) {
        mHomeBannerInfo = homeBannerInfo;
    }
}
