/*
 * Serializable holder of a single amount string with a getter only.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class RedPacketInfoBean implements Serializable {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
