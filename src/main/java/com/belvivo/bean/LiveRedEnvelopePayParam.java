/*
 * Bundles an order id with a pass string as a mutable parameter object; both stay null until their
 * setters are called.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class LiveRedEnvelopePayParam implements Serializable {
    private String orderId;
    private String pass;

    public String getOrderId() {
        return orderId;
    }

    public String getPass() {
        return pass;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
