/*
 * One product result with title, picture, click and coupon share addresses, a coupon amount and
 * two prices, all as read-only text.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class OneYuanBuyItem implements Serializable {
    private String clickUrl;
    /**
     * Amounts and prices stay as strings. Parse them before any arithmetic, such as subtracting
     * the coupon amount.
     */
    private String couponAmount;
    private String couponShareUrl;
    private String pictUrl;
    private String reservePrice;
    private String title;
    private String zkFinalPrice;

    public String getClickUrl() {
        return clickUrl;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponShareUrl() {
        return couponShareUrl;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public String getTitle() {
        return title;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }
}
