/*
 * Holds one goods entry's id, title, image and four prices, all read through getters with no
 * setters.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class TaoBaoLinkTokenBean implements Serializable {
    /**
     * couponPrice, marketPrice, profitPrice and salePrice are all strings, so any price arithmetic
     * needs parsing first.
     */
    private String couponPrice;
    private String goodsId;
    private String img;
    private String marketPrice;
    private String profitPrice;
    private String salePrice;
    private String title;

    public String getGoodsId() {
        return goodsId;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getProfitPrice() {
        return profitPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getImg() {
        return img;
    }
}
