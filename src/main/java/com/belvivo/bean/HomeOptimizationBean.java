/*
 * Holds a category id and an image, both Strings with getters only.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HomeOptimizationBean implements Serializable {
    private String categoryId;
    private String img;

    public String getCategoryId() {
        return categoryId;
    }

    public String getImg() {
        return img;
    }
}
