/*
 * Holds a list of collected products, each with a foreign-product flag, minimum price, name, id
 * and image string.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class CollectPrdBean implements Serializable {
    /**
     * Nothing creates the list here, so it is null unless populated.
     */
    private List<ProductCollectDTOListBean> productCollectDTOList;

    public List<ProductCollectDTOListBean> getProductCollectDTOList() {
        return productCollectDTOList;
    }

    public static class ProductCollectDTOListBean implements Serializable {
        /**
         * An int rather than a boolean; this class does not limit it to 0 or 1.
         */
        private int isForeignProduct;
        /**
         * The price stays a String, so sorting or comparing products needs it parsed first.
         */
        private String minPrice;
        private String name;
        private String productId;
        private String productImg;

        public int getIsForeignProduct() {
            return isForeignProduct;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getName() {
            return name;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductImg() {
            return productImg;
        }
    }
}
