/*
 * Mutable pair of a type string and a raw JSON string, plus a gridTopItem flag. The flag has no
 * setter, so it stays false unless written from outside.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class PromotionPrdBean implements Serializable {
    private boolean gridTopItem;
    private String json;
    private String type;

    public String getJson() {
        return json;
    }

    public String getType() {
        return type;
    }

    public boolean isGridTopItem() {
        return gridTopItem;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setType(String type) {
        this.type = type;
    }
}
