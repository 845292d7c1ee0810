/*
 * Wraps a list of categories, each an id and a name, together with a numeric code and a message
 * that callers read to judge the response.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class LivePrdCategoryBean implements Serializable {
    private int code;
    /**
     * Null until filled, so check it before iterating.
     */
    private List<LivePrdCategoryInfo> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<LivePrdCategoryInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class LivePrdCategoryInfo implements Serializable {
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
