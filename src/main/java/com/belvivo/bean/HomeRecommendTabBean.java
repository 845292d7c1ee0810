/*
 * Wraps a list of entries, each with an id and a name. The list and its items expose getters only
 * and read null when unset.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class HomeRecommendTabBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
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
