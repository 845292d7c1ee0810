/*
 * Holds one product's id, name, image and minimum price as Strings; the price must be parsed
 * before any arithmetic.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HomeSelfPrdInfo implements Serializable {
    private String id;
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
