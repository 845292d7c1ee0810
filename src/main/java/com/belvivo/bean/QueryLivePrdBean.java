/*
 * Response holding an int code, a message, and a list of products, each with an id, name, image
 * and minimum price. The code defaults to 0 and the list to null when not set.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class QueryLivePrdBean implements Serializable {
    private int code;
    private List<QueryLivePrdInfo> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<QueryLivePrdInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class QueryLivePrdInfo implements Serializable {
        private String id;
        /**
         * Kept as a String, so callers parse it before any arithmetic or comparison.
         */
        private String minPrice;
        private String name;
        private String productImg;

        public String getId() {
            return id;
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
    }
}
