/*
 * Response model with an int code and a data object holding one string amount; data is null if the
 * response has no such object.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class PaymentBalanceBean implements Serializable {
    private int code;
    private PaymentBalanceInfo data;

    public int getCode() {
        return code;
    }

    public PaymentBalanceInfo getData() {
        return data;
    }

    public static class PaymentBalanceInfo implements Serializable {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
