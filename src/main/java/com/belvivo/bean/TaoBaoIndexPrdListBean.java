/*
 * Response wrapper for a product list: an int code and a data object whose dataList holds
 * TaoBaoItems. Each item carries an id, title, pictures, reserve and final price, coupon amount,
 * start and end times and share URL, shop title, volume, shareMake and selfFees, all as Strings
 * apart from the picture list. GoodsDetailModelToData.taoBaoIndexBeanToData converts single items,
 * because it accepts the parent item type that TaoBaoItems extends.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class TaoBaoIndexPrdListBean implements Serializable {
    private int code;
    private TaoBaoIndexPrdListInfo data;

    public TaoBaoIndexPrdListInfo getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class TaoBaoIndexPrdListInfo implements Serializable {
        /**
         * The element type is the empty subclass TaoBaoItems. Each element can be passed where a
         * TaoBaoIndexPrdListItem is expected, but the list itself is not a
         * List<TaoBaoIndexPrdListItem>, because Java generics are invariant.
         */
        private List<TaoBaoItems> dataList;

        public List<TaoBaoItems> getDataList() {
            return dataList;
        }

        public static class TaoBaoIndexPrdListItem implements Serializable {
            private String itemId;
            private String title;
            private String pictUrl;
            /**
             * Prices are Strings; the converter copies reservePrice to marketPrice and
             * zkFinalPrice to salePrice without parsing them.
             */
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
             * May be null or empty; the converter then falls back to a one-entry banner built from
             * pictUrl.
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

    public static class TaoBaoItems extends TaoBaoIndexPrdListInfo.TaoBaoIndexPrdListItem implements Serializable {
    }
}
