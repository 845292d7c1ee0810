/*
 * Nests a page of refund items under a response code. Each item gives product name, image, sku,
 * amount, description and type, with a foreign-product marker stored as an int.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class MyRefundBean implements Serializable {
    private int code;
    /**
     * Null when absent, so callers check it before reaching the records.
     */
    private MyRefundInfo data;

    public MyRefundInfo getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class MyRefundInfo implements Serializable {
        private List<MyRefundItem> records;
        private String total;

        public List<MyRefundItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class MyRefundItem implements Serializable {
            private String id;
            /**
             * An int that defaults to 0 when not filled, unlike the string fields, which default
             * to null. Tests on it cannot tell a missing value from a real 0.
             */
            private int isForeignProduct;
            private String productImg;
            private String productName;
            /**
             * The amount is text kept exactly as received. Parse it before summing, because
             * joining strings turns "1.5" + "2" into "1.52".
             */
            private String refundAmount;
            private String refundDesc;
            private String skuName;
            private String type;

            public String getId() {
                return id;
            }

            public int getIsForeignProduct() {
                return isForeignProduct;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public String getRefundDesc() {
                return refundDesc;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getType() {
                return type;
            }
        }
    }
}
