/*
 * Wraps a list of products, each reduced to an id, an image and a minimum price, all as strings.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class SelfSupportReCommend implements Serializable {
    private List<ProductsListBean> productsList;

    public List<ProductsListBean> getProductsList() {
        return productsList;
    }

    public static class ProductsListBean implements Serializable {
        private String id;
        /**
         * Text rather than a number, so callers parse it before any price arithmetic.
         */
        private String minPrice;
        private String productImg;

        public String getId() {
            return id;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getProductImg() {
            return productImg;
        }
    }
}
