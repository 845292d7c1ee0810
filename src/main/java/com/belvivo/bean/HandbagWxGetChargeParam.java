/*
 * Holds a payment type and channel plus either a phone or an order id and type, depending on which
 * constructor builds it.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HandbagWxGetChargeParam implements Serializable {
    private String phone;
    private String payType;
    private String channel;
    private String orderId;
    private String orderType;

    public HandbagWxGetChargeParam() {
    }

    /**
     * Leaves orderId and orderType null.
     */
    public HandbagWxGetChargeParam(String phone, String payType, String channel) {
        this.phone = phone;
        this.payType = payType;
        this.channel = channel;
    }

    /**
     * All four arguments are Strings, so passing them in the wrong order still compiles and
     * silently mislabels values; phone stays null.
     */
    public HandbagWxGetChargeParam(String orderId, String orderType, String payType, String channel) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.payType = payType;
        this.channel = channel;
    }

    public String getPhone() {
        return phone;
    }

    public String getPayType() {
        return payType;
    }

    public String getChannel() {
        return channel;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }
}
