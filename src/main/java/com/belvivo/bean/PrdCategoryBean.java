/*
 * Wraps a list of categories, each an id and name pair held as strings. The list itself is null
 * until it is populated.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class PrdCategoryBean implements Serializable {
    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
