/*
 * Detail view of one message: order serial, status, total amount, product number, nickname, phone,
 * creation time and two handling results, one of them for the team. Every field is a read-only
 * String except isForeignProduct.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class YsyMessageDetailBean implements Serializable {
    /**
     * Public, mutable int read and written directly rather than through a getter; it is 0 when
     * never set.
     */
    public int isForeignProduct;

    private String createdAt;
    private String handlingResult;
    private String nickname;
    private String orderSn;
    private String orderStatus;
    private String phone;
    private String productNumber;
    private String teamHandlingResult;
    private String totalAmount;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getHandlingResult() {
        return handlingResult;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getTeamHandlingResult() {
        return teamHandlingResult;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
