/*
 * Wraps a page of orders under a response code. Data holds records and a text total, and each
 * record gives summary fields, the product list and a handle-option object of action flags. All
 * fields are read-only from Java code, and nested parts may be null. Its HandleOptionBean has nine
 * flags and no refund entry. It is a separate class from OrderDetailBean's, so an instance of one
 * cannot be passed where the other is expected.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {
    private int code;
    /**
     * Null when absent; check it before calling getRecords.
     */
    private OrderItemBean data;

    public OrderItemBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class OrderItemBean implements Serializable {
        private List<RecordsBean> records;
        /**
         * Total as text; parse it before any numeric use.
         */
        private String total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class RecordsBean implements Serializable {
            private String addrId;
            private String createdAt;
            private HandleOptionBean handleOption;
            private String id;
            /**
             * An int defaulting to 0, while the nearby isGrab and isGroup flags are strings
             * defaulting to null.
             */
            private int isForeignProduct;
            private String isGrab;
            private String isGroup;
            /**
             * The deadline is kept as raw text. Parse it with the sender's format before computing
             * any remaining time.
             */
            private String latePayTime;
            /**
             * May be null or empty, so guard it before reading the first product.
             */
            private List<ProductListInfo> orderProductList;
            private String orderSn;
            private String orderStatusDesc;
            /**
             * The amount is text; convert it before summing across orders.
             */
            private String payAmount;
            private String providerId;
            private String submitType;
            /**
             * Team member info arrives as one string, and any structure in it is left for the
             * caller to decode.
             */
            private String teamMemberInfo;
            private String videoId;

            public String getAddrId() {
                return addrId;
            }

            public String getCreatedAt() {
                return createdAt;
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

            public String getIsGrab() {
                return isGrab;
            }

            public String getLatePayTime() {
                return latePayTime;
            }

            public List<ProductListInfo> getOrderProductList() {
                return orderProductList;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public String getOrderStatusDesc() {
                return orderStatusDesc;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public String getProviderId() {
                return providerId;
            }

            public String getTeamMemberInfo() {
                return teamMemberInfo;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getIsGroup() {
                return isGroup;
            }

            public String getSubmitType() {
                return submitType;
            }

            /**
             * Flags default to false, so an action whose flag was not filled reads as unavailable.
             * This class shares its name with OrderDetailBean's but has no refund flag.
             */
            public static class HandleOptionBean implements Serializable {
                private boolean againBuy;
                private boolean cancel;
                private boolean comment;
                private boolean confirm;
                private boolean customService;
                private boolean logistics;
                private boolean pay;
                private boolean share;
                private boolean updateLogistics;

                public boolean isAgainBuy() {
                    return againBuy;
                }

                public boolean isCancel() {
                    return cancel;
                }

                public boolean isComment() {
                    return comment;
                }

                public boolean isConfirm() {
                    return confirm;
                }

                public boolean isCustomService() {
                    return customService;
                }

                public boolean isLogistics() {
                    return logistics;
                }

                public boolean isPay() {
                    return pay;
                }

                public boolean isShare() {
                    return share;
                }

                public boolean isUpdateLogistics() {
                    return updateLogistics;
                }
            }
        }
    }
}
