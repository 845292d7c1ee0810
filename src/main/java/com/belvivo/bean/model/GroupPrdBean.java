/*
 * Holds one page of group product records and a total count, each record a RecordsBean of string
 * fields that are exposed only through getters. The class never assigns these fields, so every
 * getter returns null until something outside writes the private field.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class GroupPrdBean implements Serializable {
    private List<RecordsBean> records;
    /**
     * total is kept as a String, so any count or paging arithmetic needs the caller to parse it
     * and handle null.
     */
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean implements Serializable {
        public boolean isEmptyItem;

        private String avgPercent;
        private String grabNumber;
        private String groupPrice;
        private String id;
        private String marketPrice;
        private String minPrice;
        private String name;
        private String productImg;
        private String salesVolume;
        private String shareMake;

        public RecordsBean() {
        }

        /**
         * isEmptyItem is the only field a constructor sets and is public and mutable. This form
         * builds a record whose string fields all stay null, with only the flag marking it.
         */
        public RecordsBean(boolean isEmptyItem) {
            this.isEmptyItem = isEmptyItem;
        }

        public String getAvgPercent() {
            return avgPercent;
        }

        public String getGrabNumber() {
            return grabNumber;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public String getId() {
            return id;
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

        public String getSalesVolume() {
            return salesVolume;
        }

        public String getShareMake() {
            return shareMake;
        }
    }
}
