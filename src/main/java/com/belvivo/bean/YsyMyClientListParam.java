/*
 * Paging request with type, page and limit, all Strings, so the caller must turn numbers into
 * text.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class YsyMyClientListParam implements Serializable {
    private String type;
    private String page;
    private String limit;

    public YsyMyClientListParam() {
    }

    public YsyMyClientListParam(String type, String page, String limit) {
        this.type = type;
        this.page = page;
        this.limit = limit;
    }
}
