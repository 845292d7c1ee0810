/*
 * Nests a goods detail record two levels deep. The outer model holds a response wrapper plus
 * selfFees and shareMake strings, the wrapper holds one GoodsDetailResponseBean, and that bean
 * carries the goods' name, prices, coupon window, description and gallery list. Reading a field
 * means walking getPddDdkGoodsDetailResponse().getGoodsDetailResponse() and then the wanted
 * getter. Any link in that chain may be null, since no class here assigns its fields.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class PddPrdDetailModel implements Serializable {
    private PddDdkGoodsDetailResponseBean pddDdkGoodsDetailResponse;
    private String selfFees;
    private String shareMake;

    public PddDdkGoodsDetailResponseBean getPddDdkGoodsDetailResponse() {
        return pddDdkGoodsDetailResponse;
    }

    public String getSelfFees() {
        return selfFees;
    }

    public String getShareMake() {
        return shareMake;
    }

    public static class PddDdkGoodsDetailResponseBean implements Serializable {
        private GoodsDetailResponseBean goodsDetailResponse;

        public GoodsDetailResponseBean getGoodsDetailResponse() {
            return goodsDetailResponse;
        }

        public static class GoodsDetailResponseBean implements Serializable {
            private String goodsSign;
            private String goodsName;
            private String goodsImageUrl;
            /**
             * Prices and the coupon discount are strings, not numbers, so comparisons or
             * arithmetic need parsing first, and the caller must handle a null or empty value.
             */
            private String minGroupPrice;
            private String minNormalPrice;
            private String couponDiscount;
            private String salesTip;
            private String mallName;
            private String couponStartTime;
            private String couponEndTime;
            private String goodsDesc;
            /**
             * The getter returns the same List object the field holds, not a copy, so changes made
             * through it change this bean.
             */
            private List<String> goodsGalleryUrls;

            public String getGoodsSign() {
                return goodsSign;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImageUrl() {
                return goodsImageUrl;
            }

            public String getMinGroupPrice() {
                return minGroupPrice;
            }

            public String getMinNormalPrice() {
                return minNormalPrice;
            }

            public String getCouponDiscount() {
                return couponDiscount;
            }

            public String getSalesTip() {
                return salesTip;
            }

            public String getMallName() {
                return mallName;
            }

            public String getCouponStartTime() {
                return couponStartTime;
            }

            public String getCouponEndTime() {
                return couponEndTime;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public List<String> getGoodsGalleryUrls() {
                return goodsGalleryUrls;
            }
        }
    }
}
