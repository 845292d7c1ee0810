/*
 * Wraps one CartOrderPOBean holding a cart order's payment fields. The outer object only accepts
 * it through setCartOrderPO and exposes no getters.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class OrderSubmit4WxMiniBean implements Serializable {
    /**
     * Null until setCartOrderPO is called.
     */
    private CartOrderPOBean cartOrderPO;

    public void setCartOrderPO(CartOrderPOBean cartOrderPO) {
        this.cartOrderPO = cartOrderPO;
    }

    public static class CartOrderPOBean implements Serializable {
        private String id;
        private String cartOrderSn;
        private String payTime;
        private String payType;
        private String payStatus;
        private String memberId;
        private String clientIp;
        private String latePayTime;
        private String outTradeNo;

        public CartOrderPOBean() {
        }

        /**
         * Sets only id; every other field stays null.
         */
        public CartOrderPOBean(String id) {
            this.id = id;
        }

        /**
         * Takes nine string arguments in a fixed order, so a swapped pair still compiles; match
         * the parameter list exactly.
         */
        public CartOrderPOBean(String id, String cartOrderSn, String payTime, String payType, String payStatus, String memberId, String clientIp, String latePayTime, String outTradeNo) {
            this.id = id;
            this.cartOrderSn = cartOrderSn;
            this.payTime = payTime;
            this.payType = payType;
            this.payStatus = payStatus;
            this.memberId = memberId;
            this.clientIp = clientIp;
            this.latePayTime = latePayTime;
            this.outTradeNo = outTradeNo;
        }
    }
}
