/*
 * Tab entry with a category id and a platform name. The one-argument constructor sets only the
 * name, so categoriesId stays null for entries built that way.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class PromotionPrdTabBean implements Serializable {
    private String categoriesId;
    private String platformName;

    public PromotionPrdTabBean() {
    }

    public PromotionPrdTabBean(String platformName) {
        this.platformName = platformName;
    }

    public String getCategoriesId() {
        return categoriesId;
    }

    public String getPlatformName() {
        return platformName;
    }
}
