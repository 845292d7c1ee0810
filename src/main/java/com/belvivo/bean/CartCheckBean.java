/*
 * Models a checkout preview: totals, fees, coupon and coin figures as strings, the coupons that
 * can apply, and products grouped by provider and ship type. The nesting runs from CartCheckBean
 * to SubmitOrderProductDTOSBean to OrderGoodsDTOSBean, and each goods entry holds a ProductsBean
 * and a SkusBean. Only the coupon and goods classes can be changed: coupon entries carry public
 * selection flags, and goods entries have setters for number, provider and ship type. Every amount
 * stays a string, so any sum or comparison needs parsing first.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class CartCheckBean implements Serializable {
    private String availableCoin;
    private String availableRedPacketAmount;
    /**
     * Null unless populated. No "no coupon" entry is added here; one has to be built with the
     * boolean constructor and inserted by whoever needs it.
     */
    private List<CanUseCouponBean> canUseCoupon;
    private String coinCount;
    private String couponAmount;
    private String feeAmount;
    private String goodsAmount;
    private String orderType;
    /**
     * Each element pairs one provider id and ship type with the goods under them.
     */
    private List<SubmitOrderProductDTOSBean> submitOrderProductDTOS;
    private String totalAmount;
    private String totalNumber;

    public String getAvailableCoin() {
        return availableCoin;
    }

    public String getAvailableRedPacketAmount() {
        return availableRedPacketAmount;
    }

    public List<CanUseCouponBean> getCanUseCoupon() {
        return canUseCoupon;
    }

    public String getCoinCount() {
        return coinCount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getOrderType() {
        return orderType;
    }

    public List<SubmitOrderProductDTOSBean> getSubmitOrderProductDTOS() {
        return submitOrderProductDTOS;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    /**
     * The two public booleans have no getters, so code reads and writes them directly. Both start
     * false and sit apart from the coupon strings.
     */
    public static class CanUseCouponBean implements Serializable {
        public boolean isNotUseCoupon;
        public boolean isSelected;

        private String couponPrice;
        private String couponTitle;
        private String endTime;
        private String mcId;
        private String startTime;

        public CanUseCouponBean() {
        }

        /**
         * Sets only isNotUseCoupon. Every coupon string stays null and isSelected stays false, so
         * price and title getters return null for such an entry.
         */
        public CanUseCouponBean(boolean isNotUseCoupon) {
            this.isNotUseCoupon = isNotUseCoupon;
        }

        public String getMcId() {
            return mcId;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }
    }

    /**
     * Holds providerId and shipType at the group level. Each goods entry inside has its own copies
     * of both, and nothing here keeps the two in step.
     */
    public static class SubmitOrderProductDTOSBean implements Serializable {
        private List<OrderGoodsDTOSBean> orderGoodsDTOS;
        private String providerId;
        private String shipType;

        public List<OrderGoodsDTOSBean> getOrderGoodsDTOS() {
            return orderGoodsDTOS;
        }

        public String getProviderId() {
            return providerId;
        }

        public String getShipType() {
            return shipType;
        }

        /**
         * Single line item. Number, providerId and shipType have setters, so they can change after
         * population, while the remaining fields are read-only.
         */
        public static class OrderGoodsDTOSBean implements Serializable {
            private String number;
            private String productId;
            private ProductsBean products;
            /**
             * Has a setter but no getter, so code can write it but cannot read it back through
             * this class.
             */
            private String providerId;
            private String shipType;
            private String skuId;
            private SkusBean skus;

            public String getNumber() {
                return number;
            }

            public String getProductId() {
                return productId;
            }

            public ProductsBean getProducts() {
                return products;
            }

            /**
             * Stores the quantity string as given, with no check; empty, non-numeric or negative
             * text is accepted.
             */
            public void setNumber(String number) {
                this.number = number;
            }

            public void setProviderId(String providerId) {
                this.providerId = providerId;
            }

            public void setShipType(String shipType) {
                this.shipType = shipType;
            }

            public String getShipType() {
                return shipType;
            }

            public String getSkuId() {
                return skuId;
            }

            public SkusBean getSkus() {
                return skus;
            }

            public static class ProductsBean implements Serializable {
                /**
                 * Kept as a String, so a limit has to be parsed before it is compared with number.
                 */
                private String buyLimited;
                private String coupon;
                /**
                 * An int rather than a boolean, and this class does not restrict it to 0 or 1.
                 */
                private int isForeignProduct;
                private String name;
                private String productImg;

                public int getIsForeignProduct() {
                    return isForeignProduct;
                }

                public String getName() {
                    return name;
                }

                public String getProductImg() {
                    return productImg;
                }

                public String getBuyLimited() {
                    return buyLimited;
                }

                public String getCoupon() {
                    return coupon;
                }
            }

            /**
             * The chosen variant with its own image, name, price and stock, all strings; stock
             * needs parsing before it can be checked against a quantity.
             */
            public static class SkusBean implements Serializable {
                private String image;
                private String name;
                private String price;
                private String stock;

                public String getImage() {
                    return image;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getStock() {
                    return stock;
                }
            }
        }
    }
}
