/*
 * Holds one banner entry with a cover image and many optional targets. These are ids for an ad,
 * category, goods, product and room, a link, miNiOriginId and miNiPath, a site and platform, a
 * skip type and two int codes. It extends the banner library's SimpleBannerInfo, and the banner
 * takes its image from the cover field.
 */
package com.belvivo.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

public class HomeBannerInfo extends SimpleBannerInfo implements Serializable {
    private String advertisingId;
    private String categoryId;
    private String coverImg;
    private String createdAt;
    private String goodsId;
    private String iconJson;
    private String id;
    private String link;
    private String miNiOriginId;
    private String miNiPath;
    private String productId;
    private String productPlatform;
    private String roomId;
    /**
     * showType and type are ints, so an unset value reads as 0 rather than null, and code that
     * switches on them sees 0 as a real case.
     */
    private int showType;
    private String site;
    private String skipType;
    private int type;

    public HomeBannerInfo() {
    }

    /**
     * Sets only the cover; every other field stays null or 0.
     */
    public HomeBannerInfo(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getIconJson() {
        return iconJson;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getMiNiOriginId() {
        return miNiOriginId;
    }

    public String getMiNiPath() {
        return miNiPath;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductPlatform() {
        return productPlatform;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getShowType() {
        return showType;
    }

    public String getSite() {
        return site;
    }

    public String getSkipType() {
        return skipType;
    }

    public int getType() {
        return type;
    }

    @Override
    public Object getXBannerUrl() {
        return coverImg;
    }
}
