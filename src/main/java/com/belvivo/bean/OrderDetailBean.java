/*
 * Wraps one order's full detail under a response code and message. The item holds address,
 * amounts, status, flags and the product list, plus a handle-option object whose booleans tell
 * which actions apply to the order. Every field is read-only from Java code, and nested objects
 * and lists may be null when absent. Its HandleOptionBean is a separate class from the one in
 * OrderListBean and carries an extra refund flag, so the two cannot be swapped.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {
    private int code;
    /**
     * Null when absent; check it before reading the item.
     */
    private OrderDetailItem data;
    private String msg;

    public int getCode() {
        return code;
    }

    public OrderDetailItem getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class OrderDetailItem implements Serializable {
        private String addrId;
        private String addrName;
        private String addrPhone;
        private String address;
        /**
         * All money, coin and red packet amounts are strings. Parse each one before arithmetic,
         * because joining "10" and "5" as text gives "105" instead of 15.
         */
        private String availableCoin;
        private String availableRedPacketAmount;
        private String couponAmount;
        private String createdAt;
        private String deliveryType;
        private String freightAmount;
        /**
         * May be null, so guard it before reading its flags.
         */
        private HandleOptionBean handleOption;
        private String id;
        /**
         * An int that defaults to 0 if not filled, unlike the string flags next to it, which
         * default to null.
         */
        private int isForeignProduct;
        /**
         * These flags are text, not booleans. Compare them by value and expect null when absent.
         */
        private String isGold;
        private String isGrab;
        private String isGroup;
        /**
         * May be null or empty, so check it before indexing element 0.
         */
        private List<ProductListInfo> orderProductList;
        private String orderSn;
        /**
         * Status is plain text, not an enum, so compare it by exact value.
         */
        private String orderStatus;
        private String payAmount;
        private String payTime;
        private String platformDesc;
        private String productAmount;
        private String providerId;
        private String submitType;
        private String videoId;

        public String getAddrId() {
            return addrId;
        }

        public String getAddrName() {
            return addrName;
        }

        public String getAddrPhone() {
            return addrPhone;
        }

        public String getAddress() {
            return address;
        }

        public String getAvailableCoin() {
            return availableCoin;
        }

        public String getAvailableRedPacketAmount() {
            return availableRedPacketAmount;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getFreightAmount() {
            return freightAmount;
        }

        public HandleOptionBean getHandleOption() {
            return handleOption;
        }

        public String getId() {
            return id;
        }

        public int getIsForeignProduct() {
            return isForeignProduct;
        }

        public String getIsGold() {
            return isGold;
        }

        public String getIsGrab() {
            return isGrab;
        }

        public String getIsGroup() {
            return isGroup;
        }

        public List<ProductListInfo> getOrderProductList() {
            return orderProductList;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPlatformDesc() {
            return platformDesc;
        }

        public String getProductAmount() {
            return productAmount;
        }

        public String getProviderId() {
            return providerId;
        }

        public String getSubmitType() {
            return submitType;
        }

        public String getVideoId() {
            return videoId;
        }

        /**
         * Each flag defaults to false, so an action whose field was absent reads as not allowed.
         */
        public static class HandleOptionBean implements Serializable {
            private boolean againBuy;
            private boolean cancel;
            private boolean comment;
            private boolean confirm;
            private boolean customService;
            private boolean logistics;
            private boolean pay;
            /**
             * The refund flag exists here but not in the list view's handle options.
             */
            private boolean refund;
            private boolean share;
            private boolean updateLogistics;

            public boolean isAgainBuy() {
                return againBuy;
            }

            public boolean isComment() {
                return comment;
            }

            public boolean isCustomService() {
                return customService;
            }

            public boolean isLogistics() {
                return logistics;
            }

            public boolean isRefund() {
                return refund;
            }

            public boolean isShare() {
                return share;
            }

            public boolean isUpdateLogistics() {
                return updateLogistics;
            }

            public boolean isCancel() {
                return cancel;
            }

            public boolean isConfirm() {
                return confirm;
            }

            public boolean isPay() {
                return pay;
            }
        }
    }
}
