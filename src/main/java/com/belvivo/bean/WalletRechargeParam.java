/*
 * Request parameters for a wallet recharge: amount, payType and rechargeType, all Strings, set
 * together by the three-argument constructor. The amount travels as text, so its format is
 * whatever the caller writes.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class WalletRechargeParam implements Serializable {
    private String amount;
    private String payType;
    private String rechargeType;

    public WalletRechargeParam() {
    }

    public WalletRechargeParam(String amount, String payType, String rechargeType) {
        this.amount = amount;
        this.payType = payType;
        this.rechargeType = rechargeType;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayType() {
        return payType;
    }

    public String getRechargeType() {
        return rechargeType;
    }
}
