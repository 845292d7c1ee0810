/*
 * Describes a chosen SKU: its price fields, id, name, a quantity held as a long, and three flags.
 * Values can be set only through the nine-argument constructor. The no-argument constructor leaves
 * the strings null, skuNum at 0 and the flags false.
 */
package com.belvivo.sku.bean;

import java.io.Serializable;

public class SkuSelectedItem implements Serializable {
    private String groupPrice;
    private boolean jumpEvent;
    private String marketPrice;
    private String price;
    private String skuId;
    private String skuName;
    private long skuNum;
    private boolean addCart;
    private boolean onlyChooseSku;

    public SkuSelectedItem() {
    }

    /**
     * Argument order differs from field order: price, groupPrice, skuName, skuId, skuNum, addCart,
     * onlyChooseSku, marketPrice, jumpEvent; swapping adjacent strings compiles without error.
     */
    public SkuSelectedItem(String price, String groupPrice, String skuName, String skuId, long skuNum, boolean addCart, boolean onlyChooseSku, String marketPrice, boolean jumpEvent) {
        this.price = price;
        this.groupPrice = groupPrice;
        this.skuName = skuName;
        this.skuId = skuId;
        this.skuNum = skuNum;
        this.addCart = addCart;
        this.onlyChooseSku = onlyChooseSku;
        this.marketPrice = marketPrice;
        this.jumpEvent = jumpEvent;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public long getSkuNum() {
        return skuNum;
    }

    public boolean isJumpEvent() {
        return jumpEvent;
    }
}
