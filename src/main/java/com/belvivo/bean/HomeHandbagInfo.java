/*
 * Holds a category name and id with a list of products. Each product has eight fields and eight
 * setters but only four getters (id, foreign flag, min price, image). So marketPrice, maxPrice,
 * name and providerId can be written but not read back through this class.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class HomeHandbagInfo implements Serializable {
    private String categoriesName;
    private String id;
    private List<ProductsListBean> productsList;

    public String getCategoriesName() {
        return categoriesName;
    }

    public String getId() {
        return id;
    }

    public List<ProductsListBean> getProductsList() {
        return productsList;
    }

    public static class ProductsListBean implements Serializable {
        private String id;
        /**
         * An int, so it reads as 0 when never set; which values mark a foreign product is not
         * defined here.
         */
        private int isForeignProduct;
        private String marketPrice;
        private String maxPrice;
        private String minPrice;
        private String name;
        private String productImg;
        private String providerId;

        public String getId() {
            return id;
        }

        public int getIsForeignProduct() {
            return isForeignProduct;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getProductImg() {
            return productImg;
        }

        /**
         * The setters change the product in place, so a product held in several lists changes
         * everywhere it is referenced.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setIsForeignProduct(int isForeignProduct) {
            this.isForeignProduct = isForeignProduct;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
        }
    }
}
