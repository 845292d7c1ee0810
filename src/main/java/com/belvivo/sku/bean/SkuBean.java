/*
 * Read-only SKU record: id, name, image, stock and three prices (price, groupPrice, marketPrice).
 * All are strings with getters only, so any arithmetic on price or stock needs parsing first.
 */
package com.belvivo.sku.bean;

import java.io.Serializable;

public class SkuBean implements Serializable {
    private String groupPrice;
    private String id;
    private String image;
    private String marketPrice;
    private String name;
    private String price;
    private String stock;

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }
}
