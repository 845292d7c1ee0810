/*
 * Carries the full detail of one product: identity, prices, group and limit data, media and
 * description, each read through a getter, with no setters. GoodsDetailPresenter reads providerId
 * from it to decide whether a type 7 request reaches the view, and it hands the whole object to
 * the view for types 1 and 7. Most values, including flags such as isCollect and isGroup, are
 * strings, so callers must compare or parse them as text.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class SelfPrdDetailModel implements Serializable {
    /**
     * groupDbGoods is a primitive boolean and isForeignProduct a primitive int, so they read false
     * and 0 when not filled, unlike the string fields, which read null.
     */
    private boolean groupDbGoods;
    private String productImg;
    private String providerId;
    private String id;
    private String name;
    private String marketPrice;
    private String minPrice;
    private String groupPrice;
    private String shareMake;
    private String selfFees;
    private String categoryId;
    private String salesVolume;
    private String isCollect;
    private String isGroup;
    private String description;
    private String specs;
    private String videoId;
    private String videoUrl;
    private String buyLimited;
    private String grabNumber;
    private String grabBonus;
    private String avgPercent;
    private String teamLeaderBonusPercent;
    private int isForeignProduct;
    /**
     * sliders is a single string while detailImgs is a list, so the caller must handle the two
     * image sources differently.
     */
    private String sliders;
    private List<String> detailImgs;

    public String getProviderId() {
        return providerId;
    }

    public boolean isGroupDbGoods() {
        return groupDbGoods;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getShareMake() {
        return shareMake;
    }

    public String getSelfFees() {
        return selfFees;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public String getDescription() {
        return description;
    }

    public String getSpecs() {
        return specs;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getBuyLimited() {
        return buyLimited;
    }

    public String getGrabNumber() {
        return grabNumber;
    }

    public String getGrabBonus() {
        return grabBonus;
    }

    public String getAvgPercent() {
        return avgPercent;
    }

    public String getTeamLeaderBonusPercent() {
        return teamLeaderBonusPercent;
    }

    public int getIsForeignProduct() {
        return isForeignProduct;
    }

    public String getSliders() {
        return sliders;
    }

    public List<String> getDetailImgs() {
        return detailImgs;
    }
}
