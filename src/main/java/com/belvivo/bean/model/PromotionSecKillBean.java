/*
 * Read-only record for one seckill item: goods id, name, image, prices, activity money, day count,
 * grab type and shareMake. All of these are strings that the class never assigns.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class PromotionSecKillBean implements Serializable {
    /**
     * Every amount and count is text, so numeric checks or sorting need parsing by the caller,
     * which must also handle null.
     */
    private String actMoney;
    private String allDayCount;
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String grabType;
    private String imgUrl;
    private String lastPrice;
    private String shareMake;

    public String getActMoney() {
        return actMoney;
    }

    public String getAllDayCount() {
        return allDayCount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGrabType() {
        return grabType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getShareMake() {
        return shareMake;
    }
}
