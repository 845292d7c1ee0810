package com.belvivo.bean;

import java.io.Serializable;

public class WxMiniPayParam implements Serializable {

    private String orderId;
    private int miniPayType;
    private boolean isFromConfirmOrder;
    /**
     * Holds the same OrderSubmitBean object the caller passed, since the constructor and setter
     * store the reference. Later changes to that object therefore show here.
     */
    private OrderSubmitBean orderSubmitBean;

    public WxMiniPayParam() {

    }

    public WxMiniPayParam(String orderId, int miniPayType, boolean isFromConfirmOrder, OrderSubmitBean orderSubmitBean) {
        this.orderId = orderId;
        this.miniPayType = miniPayType;
        this.isFromConfirmOrder = isFromConfirmOrder;
        this.orderSubmitBean = orderSubmitBean;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getMiniPayType() {
        return miniPayType;
    }

    public void setMiniPayType(int miniPayType) {
        this.miniPayType = miniPayType;
    }

    public boolean isFromConfirmOrder() {
        return isFromConfirmOrder;
    }

    /**
     * The setter is named setIsFromConfirmOrder while the getter is isFromConfirmOrder(), so a
     * search for setFromConfirmOrder will not find it.
     */
    public void setIsFromConfirmOrder(boolean fromConfirmOrder) {
        isFromConfirmOrder = fromConfirmOrder;
    }

    public OrderSubmitBean getOrderSubmitBean() {
        return orderSubmitBean;
    }

    public void setOrderSubmitBean(OrderSubmitBean orderSubmitBean) {
        this.orderSubmitBean = orderSubmitBean;
    }
}
