/*
 * Wraps an integer code with a page of income records, nested three levels deep. The outer object
 * holds the code and data, and the data holds the records and a total count. Each record describes
 * one order: buyer name and phone, product name and image, order price, fee, payment time, flow id
 * and a wallet flag. Every class implements Serializable and exposes getters only, so unset ints
 * read 0 and references read null.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class IncomeBean implements Serializable {
    private int code;
    private IncomeInfo data;

    public int getCode() {
        return code;
    }

    public IncomeInfo getData() {
        return data;
    }

    public static class IncomeInfo implements Serializable {
        private List<IncomeItem> records;
        private String total;

        public List<IncomeItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class IncomeItem implements Serializable {
            private String buyerNickName;
            private String buyerPhone;
            private String feesAmount;
            private String flowId;
            /**
             * Kept as a String, not a boolean, so callers compare its text; the accepted values
             * are not defined here.
             */
            private String isWallet;
            private String orderPrice;
            private String payTime;
            private String productImg;
            private String productName;

            public String getBuyerNickName() {
                return buyerNickName;
            }

            public String getBuyerPhone() {
                return buyerPhone;
            }

            public String getFeesAmount() {
                return feesAmount;
            }

            public String getFlowId() {
                return flowId;
            }

            public String getIsWallet() {
                return isWallet;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }
        }
    }
}
