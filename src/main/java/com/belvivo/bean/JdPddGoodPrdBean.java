/*
 * Wraps a list of product entries, each with a goods id, title, image, material, coupon link and
 * state code, all as Strings. Both classes implement Serializable and expose getters only, so the
 * list and its fields read null when unset.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class JdPddGoodPrdBean implements Serializable {
    private List<JdPddGoodPrdInfo> data;

    public List<JdPddGoodPrdInfo> getData() {
        return data;
    }

    public static class JdPddGoodPrdInfo implements Serializable {
        private String couponLink;
        private String goodsId;
        private String goodsMaterial;
        private String realImg;
        /**
         * Kept as text; the values it may take are not defined here.
         */
        private String stateCode;
        private String title;

        public String getCouponLink() {
            return couponLink;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsMaterial() {
            return goodsMaterial;
        }

        public String getRealImg() {
            return realImg;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getTitle() {
            return title;
        }
    }
}
