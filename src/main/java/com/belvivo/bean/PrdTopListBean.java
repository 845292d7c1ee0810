/*
 * Describes one ranked list: its name, two image URLs and a list of products. Each product has an
 * id, name, image, and sales and popularity figures held as strings.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class PrdTopListBean implements Serializable {
    private String listName;
    private String mainImg;
    private List<ProductsListBean> productsList;
    private String subImg;

    public String getListName() {
        return listName;
    }

    public String getMainImg() {
        return mainImg;
    }

    public List<ProductsListBean> getProductsList() {
        return productsList;
    }

    public String getSubImg() {
        return subImg;
    }

    /**
     * Static nested type, so it can be built without a PrdTopListBean. Figures such as hotNum and
     * salesVolume arrive as text and must be parsed before any sorting or arithmetic.
     */
    public static class ProductsListBean implements Serializable {
        private String hotNum;
        private String id;
        private String name;
        private String productImg;
        private String salesVolume;

        public String getHotNum() {
            return hotNum;
        }

        public String getId() {
            return id;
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
    }
}
