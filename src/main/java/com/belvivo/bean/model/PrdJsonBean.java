/*
 * Mutable product record of eight strings: id, title, image, market, sale, coupon and profit
 * price, and sales volume. Each has a plain getter and setter with no checking.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class PrdJsonBean implements Serializable {
    /**
     * Prices are stored as text, so a setter accepts any string, including null or a non-numeric
     * value, and nothing here converts or compares them.
     */
    private String couponPrice;
    private String goodsId;
    private String img;
    private String marketPrice;
    private String profitPrice;
    private String salePrice;
    private String salesVolume;
    private String title;

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getImg() {
        return img;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getProfitPrice() {
        return profitPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters are plain assignments, so the last call wins and a null argument clears the field.
     */
    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setProfitPrice(String profitPrice) {
        this.profitPrice = profitPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
