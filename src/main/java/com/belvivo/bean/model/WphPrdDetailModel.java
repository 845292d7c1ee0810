/*
 * Carries one product's identity, prices, store name and two picture lists, read through getters
 * with no setters. Its fields match SearchWphPrdModel one for one, yet the two are separate types.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class WphPrdDetailModel implements Serializable {
    private String goodsId;
    private String goodsName;
    private String goodsMainPicture;
    /**
     * marketPrice and vipPrice are strings and need parsing before they can be compared.
     */
    private String marketPrice;
    private String vipPrice;
    private String storeName;
    private String shareMake;
    private String selfFees;
    /**
     * Both picture lists are returned as held, not copied, and are null when absent.
     */
    private List<String> goodsCarouselPictures;
    private List<String> goodsDetailPictures;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsMainPicture() {
        return goodsMainPicture;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getShareMake() {
        return shareMake;
    }

    public String getSelfFees() {
        return selfFees;
    }

    public List<String> getGoodsCarouselPictures() {
        return goodsCarouselPictures;
    }

    public List<String> getGoodsDetailPictures() {
        return goodsDetailPictures;
    }
}
