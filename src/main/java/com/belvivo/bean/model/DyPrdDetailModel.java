/*
 * Read-only product detail with an id, title, cover, price, coupon price, shop name, sales, click
 * URL, extra image list, shareMake and selfFees. GoodsDetailModelToData.dyModelToData turns it
 * into a PrdDetailData.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class DyPrdDetailModel implements Serializable {
    private String clickUrl;
    private String productId;
    private String title;
    private String cover;
    private String price;
    /**
     * When this is null, dyModelToData uses price as the sale price instead.
     */
    private String couponPrice;
    private String shopName;
    private String sales;
    private String shareMake;
    private String selfFees;
    /**
     * When this is null, dyModelToData builds the banner from cover alone; an empty list is used
     * as it is.
     */
    private List<String> imgs;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSales() {
        return sales;
    }

    public String getShareMake() {
        return shareMake;
    }

    public String getSelfFees() {
        return selfFees;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
