/*
 * One product entry with id, name, image, provider id and three prices, all as read-only strings.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class NotifyHomeHandbagInfo implements Serializable {
    private String id;
    /**
     * Prices are text. Convert them before comparing, because string order puts "100" before "99".
     */
    private String marketPrice;
    private String maxPrice;
    private String minPrice;
    private String name;
    private String productImg;
    private String providerId;

    public String getId() {
        return id;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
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
}
