/*
 * Carries a HomeBannerInfo list by reference; getList returns that same list, and no setter
 * exists.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.HomeBannerInfo;

import java.util.List;

public class StaggeredListBannerEvent {

    private List<HomeBannerInfo> list;

    public List<HomeBannerInfo> getList() {
        return list;
    }

    public StaggeredListBannerEvent(List<HomeBannerInfo> list) {
        this.list = list;
    }

}
