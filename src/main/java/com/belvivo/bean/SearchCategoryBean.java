/*
 * Id and category name pair. The two-argument constructor takes the id first and the name second,
 * so swapping the arguments silently fills the wrong fields.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class SearchCategoryBean implements Serializable {
    private String categoryName;
    private String id;

    public SearchCategoryBean() {
    }

    public SearchCategoryBean(String id, String categoryName) {
        this.id = id;
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
    }
}
