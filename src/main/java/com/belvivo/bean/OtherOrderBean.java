/*
 * Holds a paged order-list response: a numeric code, plus an OtherOrderInfo whose records list
 * holds one RecordsBean per order row and whose total is kept as text. All three types implement
 * Serializable and expose only getters, so a populated instance can't be changed through its own
 * API.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class OtherOrderBean implements Serializable {
    /**
     * Primitive int, so it reads 0 when no value was ever set, rather than null.
     */
    private int code;
    private OtherOrderInfo data;

    public OtherOrderInfo getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class OtherOrderInfo implements Serializable {
        private List<RecordsBean> records;
        /**
         * Stored as a String, so callers that need a count must parse it and handle null or
         * non-numeric text.
         */
        private String total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Static, so it can be created without an enclosing OtherOrderInfo instance. Every field
         * here is text, including the price.
         */
        public static class RecordsBean implements Serializable {
            private String createTime;
            private String goodsId;
            private String goodsName;
            private String goodsPhoto;
            private String goodsPrice;
            private String orderSn;
            private String orderStatus;
            private String platformDesc;
            private String stateCode;

            public String getCreateTime() {
                return createTime;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPhoto() {
                return goodsPhoto;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getPlatformDesc() {
                return platformDesc;
            }

            public String getStateCode() {
                return stateCode;
            }
        }
    }
}
