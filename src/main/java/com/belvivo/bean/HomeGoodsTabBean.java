/*
 * Holds a tab's id, name and subhead; the one-argument constructor sets only the name, leaving id
 * and subhead null.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HomeGoodsTabBean implements Serializable {
    private String id;
    private String name;
    private String subhead;

    public HomeGoodsTabBean() {
    }

    public HomeGoodsTabBean(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubhead() {
        return subhead;
    }
}
