/*
 * Response model for a list of reviews: an int code, then data holding records and a total. Each
 * EvaluateItem carries the reviewer's name and avatar, the product and SKU, a creation time and
 * three rating levels. Every field of an item is a String, so display code formats or parses them
 * itself.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;
import java.util.List;

public class MyEvaluateBean implements Serializable {
    private int code;
    private EvaluateInfo data;

    public int getCode() {
        return code;
    }

    public EvaluateInfo getData() {
        return data;
    }

    public static class EvaluateInfo implements Serializable {
        /**
         * Null when the response omits it, so callers must check before iterating.
         */
        private List<EvaluateItem> records;
        /**
         * The total is a String, so a caller needing a number must parse it.
         */
        private String total;

        public List<EvaluateItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class EvaluateItem implements Serializable {
            /**
             * The timestamp is kept as the string sent, with no date parsing here.
             */
            private String createdAt;
            /**
             * The three rating levels (describe, logistics, service) are Strings rather than
             * numbers.
             */
            private String describeLevel;
            private String logisticsLevel;
            private String memberAvatar;
            private String memberName;
            private String productId;
            private String productImg;
            private String productName;
            private String serviceLevel;
            private String skuName;

            public String getCreatedAt() {
                return createdAt;
            }

            public String getDescribeLevel() {
                return describeLevel;
            }

            public String getLogisticsLevel() {
                return logisticsLevel;
            }

            public String getMemberAvatar() {
                return memberAvatar;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }

            public String getServiceLevel() {
                return serviceLevel;
            }

            public String getSkuName() {
                return skuName;
            }
        }
    }
}
