/*
 * Mutable request object for a refund, holding cause text, id, order product id and type, each set
 * through its own setter.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class OrderRefundParam implements Serializable {
    private String causeContext;
    private String id;
    private String orderProductId;
    private String type;

    /**
     * orderProductId is the only value that can be read back from Java code.
     */
    public String getOrderProductId() {
        return orderProductId;
    }

    public void setCauseContext(String causeContext) {
        this.causeContext = causeContext;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderProductId(String orderProductId) {
        this.orderProductId = orderProductId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
