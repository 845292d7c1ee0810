/*
 * Wraps a list of tab records, each holding a category name and a resource string.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class PublicityMaterialsTabBean implements Serializable {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private String categoryName;
        private String resource;

        public RecordsBean() {
        }

        /**
         * Sets only the category name, so resource stays null for records built this way.
         */
        public RecordsBean(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getResource() {
            return resource;
        }
    }
}
