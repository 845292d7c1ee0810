/*
 * Banner item that extends the banner library's SimpleBannerInfo, so a list of these can feed a
 * banner view directly. Besides coverImg, it carries a category id, icon JSON and room id as
 * strings.
 */
package com.belvivo.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

public class PrdListTopBannerBean extends SimpleBannerInfo implements Serializable {
    private String categoryId;
    private String coverImg;
    private String iconJson;
    private String roomId;

    public PrdListTopBannerBean() {
    }

    public PrdListTopBannerBean(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getIconJson() {
        return iconJson;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * The banner view calls this to get each slide's image, so it returns coverImg; a null
     * coverImg gives null here.
     */
    @Override
    public Object getXBannerUrl() {
        return coverImg;
    }
}
