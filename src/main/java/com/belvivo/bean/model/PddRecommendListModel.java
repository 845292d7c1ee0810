/*
 * Wraps a recommended goods list one level down. getGoodsBasicDetailResponse() returns the
 * wrapper, and its getList() returns the ListBean entries, which hold goods sign, name, image,
 * group and normal minimum price, coupon discount, sales tip and mall name as strings. No class
 * here assigns these fields, so either step may return null.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class PddRecommendListModel implements Serializable {
    private GoodsBasicDetailResponseBean goodsBasicDetailResponse;

    public GoodsBasicDetailResponseBean getGoodsBasicDetailResponse() {
        return goodsBasicDetailResponse;
    }

    public static class GoodsBasicDetailResponseBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has the same fields as the goods detail bean in PddPrdDetailModel minus coupon times,
         * description and gallery, but is a separate type, so one cannot be passed where the other
         * is expected.
         */
        public static class ListBean implements Serializable {
            private String goodsSign;
            private String goodsName;
            private String goodsImageUrl;
            private String minGroupPrice;
            private String minNormalPrice;
            private String couponDiscount;
            private String salesTip;
            private String mallName;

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
        }
    }
}
