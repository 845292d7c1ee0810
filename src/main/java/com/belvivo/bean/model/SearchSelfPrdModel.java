/*
 * Holds one page of product search results as a list of records and a total, with each record a
 * flat set of product fields read through getters. Prices, counts and coupon flags are stored as
 * strings, so any arithmetic or comparison needs the caller to parse them and to handle null or
 * non-numeric text. Only gridTopItem, putAwayStatus and status can be changed after the object
 * exists; every other field has a getter alone.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class SearchSelfPrdModel implements Serializable {
    private List<RecordsBean> records;
    /**
     * total is text, and nothing here ties it to the size of records, so a caller paging with it
     * must parse it and not assume it equals the list length.
     */
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean implements Serializable {
        private String discount;
        /**
         * gridTopItem and putAwayStatus are primitive booleans, so they read false until set; the
         * int fields isForeignProduct and type likewise read 0.
         */
        private boolean gridTopItem;
        private String id;
        private int isForeignProduct;
        private String marketPrice;
        private String minPrice;
        private String name;
        private String productId;
        private String productImg;
        private String providerId;
        private boolean putAwayStatus;
        private String salesVolume;
        private String shareMake;
        private String sliders;
        private String status;
        private String supportCoupon;
        private int type;
        private String selfFees;

        public String getDiscount() {
            return discount;
        }

        public String getId() {
            return id;
        }

        public int getIsForeignProduct() {
            return isForeignProduct;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getName() {
            return name;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProviderId() {
            return providerId;
        }

        public String getSalesVolume() {
            return salesVolume;
        }

        public String getShareMake() {
            return shareMake;
        }

        public String getSliders() {
            return sliders;
        }

        public String getSupportCoupon() {
            return supportCoupon;
        }

        public int getType() {
            return type;
        }

        public boolean isGridTopItem() {
            return gridTopItem;
        }

        public void setGridTopItem(boolean gridTopItem) {
            this.gridTopItem = gridTopItem;
        }

        public String getProductId() {
            return productId;
        }

        public String getStatus() {
            return status;
        }

        public boolean isPutAwayStatus() {
            return putAwayStatus;
        }

        public void setPutAwayStatus(boolean putAwayStatus) {
            this.putAwayStatus = putAwayStatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSelfFees() {
            return selfFees;
        }
    }
}
