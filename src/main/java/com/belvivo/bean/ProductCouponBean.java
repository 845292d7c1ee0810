/*
 * Paged coupon response: an int code, then a DataBean with a records list of coupons and a total
 * kept as text.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class ProductCouponBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<RecordsBean> records;
        private String total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Each coupon's amount and couponPrice are strings, so callers parse them before any
         * arithmetic.
         */
        public static class RecordsBean implements Serializable {
            private String amount;
            private String couponPrice;
            private String couponTitle;
            /**
             * endTime is a long while startTime is a String, so endTime defaults to 0 when absent
             * and callers must handle the two times in different ways.
             */
            private long endTime;
            private String mcId;
            private String startTime;

            public String getAmount() {
                return amount;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public String getCouponTitle() {
                return couponTitle;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getMcId() {
                return mcId;
            }

            public String getStartTime() {
                return startTime;
            }
        }
    }
}
