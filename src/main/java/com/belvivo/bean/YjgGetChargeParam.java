package com.belvivo.bean;

import java.io.Serializable;

public class YjgGetChargeParam implements Serializable {
    private String outOrderId;
    private String frontUrl;

    public YjgGetChargeParam() {

    }

    /**
     * Leaves frontUrl null.
     */
    public YjgGetChargeParam(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    /**
     * This is the only way to set frontUrl, since it has no getter or setter.
     */
    public YjgGetChargeParam(String outOrderId, String frontUrl) {
        this.outOrderId = outOrderId;
        this.frontUrl = frontUrl;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }
}
