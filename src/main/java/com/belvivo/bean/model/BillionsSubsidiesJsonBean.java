/*
 * Mutable product record with ten String fields: goods id, title, image, type, total stock, sales
 * volume and four prices (market, sale, coupon and subsidize). Unlike the getter-only beans beside
 * it, every field has a setter, so an instance can be built field by field.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class BillionsSubsidiesJsonBean implements Serializable {
    /**
     * The four price fields are Strings with no format enforced here, so any comparison or sum
     * must parse them and handle null.
     */
    private String couponPrice;
    private String goodsId;
    private String img;
    private String marketPrice;
    private String salePrice;
    private String salesVolume;
    private String subsidizePrices;
    private String title;
    private String totalStock;
    private String type;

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

    public String getSalePrice() {
        return salePrice;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public String getSubsidizePrices() {
        return subsidizePrices;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalStock() {
        return totalStock;
    }

    public String getType() {
        return type;
    }

    /**
     * Each setter stores its argument as given, including null or empty strings, with no
     * validation or trimming.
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

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setSubsidizePrices(String subsidizePrices) {
        this.subsidizePrices = subsidizePrices;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }

    public void setType(String type) {
        this.type = type;
    }
}
