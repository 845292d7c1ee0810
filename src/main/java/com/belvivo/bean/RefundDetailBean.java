/*
 * Refund-detail response: an int code, a message, and one RefundDetailInfo describing a refund's
 * amount, status, product, reasons and a series of timestamps. Everything inside is read only
 * through getters, so a populated instance can't be changed through its own API.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class RefundDetailBean implements Serializable {
    private int code;
    private RefundDetailInfo data;
    private String msg;

    public int getCode() {
        return code;
    }

    public RefundDetailInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested type, so it can be created without an enclosing RefundDetailBean. It is
     * Serializable, so serializing the outer object serializes it too.
     */
    public static class RefundDetailInfo implements Serializable {
        private String causeContext;
        /**
         * Every time field here is a String, so formatting or comparing them means parsing the
         * text, and any of them may be null when not set.
         */
        private String createdAt;
        private String endCause;
        private String endTime;
        private String id;
        /**
         * The only numeric field in this class: an int that reads 0 when never set.
         */
        private int isForeignProduct;
        private String merchantEndTime;
        private String orderId;
        private String productImg;
        private String productName;
        private String productNumber;
        /**
         * Held as text, like refundStatus below, so callers parse the amount before arithmetic and
         * compare the status by its string value.
         */
        private String refundAmount;
        private String refundDesc;
        private String refundSn;
        private String refundStatus;
        private String refundTime;
        private String rejectTime;
        private String skuName;

        public String getCauseContext() {
            return causeContext;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getEndCause() {
            return endCause;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public int getIsForeignProduct() {
            return isForeignProduct;
        }

        public String getMerchantEndTime() {
            return merchantEndTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundDesc() {
            return refundDesc;
        }

        public String getRefundSn() {
            return refundSn;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public String getRejectTime() {
            return rejectTime;
        }

        public String getSkuName() {
            return skuName;
        }
    }
}
