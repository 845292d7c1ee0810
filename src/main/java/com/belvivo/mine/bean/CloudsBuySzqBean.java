/*
 * Response model holding an int code and a data object with one string amount; data is null when
 * the response carries no such object.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class CloudsBuySzqBean implements Serializable {
    private int code;
    private YjgCouponWalletsBean data;

    public int getCode() {
        return code;
    }

    public YjgCouponWalletsBean getData() {
        return data;
    }

    public static class YjgCouponWalletsBean implements Serializable {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
