/*
 * Response model for a store profile. Unlike the other responses in this package it has no code
 * field, only data. The flags isFirstShop and isSetUpShop are Strings rather than booleans, so
 * callers test them by comparing string values.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class StoreCompanyBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String detailedAddress;
        private String isFirstShop;
        /**
         * A String flag, so its value is text, not a boolean.
         */
        private String isSetUpShop;
        private String label;
        private String newBagRulesLevelName;
        private String newBagStoreRulesLevelName;
        /**
         * Kept as the raw string sent, with no date parsing here.
         */
        private String openShopTime;
        private String storeImage;
        private String storeName;
        private String storePhone;

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getIsFirstShop() {
            return isFirstShop;
        }

        public String getIsSetUpShop() {
            return isSetUpShop;
        }

        public String getLabel() {
            return label;
        }

        public String getNewBagRulesLevelName() {
            return newBagRulesLevelName;
        }

        public String getNewBagStoreRulesLevelName() {
            return newBagStoreRulesLevelName;
        }

        public String getOpenShopTime() {
            return openShopTime;
        }

        public String getStoreImage() {
            return storeImage;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStorePhone() {
            return storePhone;
        }
    }
}
