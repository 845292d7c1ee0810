/*
 * Flat search result item. pddBeanToGoodsInfo maps goodsSign to the id, minNormalPrice to the
 * market price, minGroupPrice to the sale price, salesTip to the volume and mallName to the shop
 * name.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class SearchPddPrdModel implements Serializable {
    /**
     * pddBeanToGoodsInfo does not copy authUrl, so this value does not reach the unified record.
     */
    private String authUrl;
    private String goodsSign;
    private String goodsName;
    private String goodsImageUrl;
    private String minGroupPrice;
    private String minNormalPrice;
    private String couponDiscount;
    private String salesTip;
    private String mallName;
    private String shareMake;
    private String selfFees;

    public String getAuthUrl() {
        return authUrl;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public String getMinGroupPrice() {
        return minGroupPrice;
    }

    public String getMinNormalPrice() {
        return minNormalPrice;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getSalesTip() {
        return salesTip;
    }

    public String getMallName() {
        return mallName;
    }

    public String getShareMake() {
        return shareMake;
    }

    public String getSelfFees() {
        return selfFees;
    }
}
