/*
 * Wraps a list of search result items, each carrying item, price, coupon and shop fields as text
 * plus a list of small image addresses. No setter exists, so every value is only read through
 * getters and stays null unless it is filled from outside this class. The item has the same fields
 * as TbPrdDetailModel.TbPrdDetailItem, yet the two are distinct types and one cannot be passed
 * where the other is expected.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class SearchTbPrdModel implements Serializable {
    private List<TbSearchDTOBean> tbSearchDTO;

    public List<TbSearchDTOBean> getTbSearchDTO() {
        return tbSearchDTO;
    }

    public static class TbSearchDTOBean implements Serializable {
        private String itemId;
        private String title;
        private String pictUrl;
        private String reservePrice;
        private String zkFinalPrice;
        private String couponAmount;
        private String couponStartTime;
        private String couponEndTime;
        private String couponShareUrl;
        private String shopTitle;
        private String volume;
        private String shareMake;
        private String selfFees;
        /**
         * getSmallImages returns this list itself, not a copy, so a caller that changes the list
         * changes the item; the list may also be null.
         */
        private List<String> smallImages;

        public String getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public String getPictUrl() {
            return pictUrl;
        }

        public String getReservePrice() {
            return reservePrice;
        }

        public String getZkFinalPrice() {
            return zkFinalPrice;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public String getCouponShareUrl() {
            return couponShareUrl;
        }

        public String getShopTitle() {
            return shopTitle;
        }

        public String getVolume() {
            return volume;
        }

        public String getShareMake() {
            return shareMake;
        }

        public String getSelfFees() {
            return selfFees;
        }

        public List<String> getSmallImages() {
            return smallImages;
        }
    }
}
