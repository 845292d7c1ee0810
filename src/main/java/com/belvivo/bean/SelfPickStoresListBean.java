/*
 * List response of stores plus a total, with every value held as a String. Each store has an id,
 * name, address, opening and closing times, and a distance.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class SelfPickStoresListBean implements Serializable {
    private List<DataBean> data;
    private String total;

    public List<DataBean> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    public static class DataBean implements Serializable {
        private String closingTime;
        private String detailedAddress;
        /**
         * Distance arrives as text, so sorting or formatting by it means parsing first, and null
         * or non-numeric text must be handled.
         */
        private String distance;
        private String id;
        private String openingTime;
        private String storeName;

        public String getClosingTime() {
            return closingTime;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }

        public String getOpeningTime() {
            return openingTime;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
