/*
 * Pairs a tab title with a resource string. Both start empty, and the two-argument constructor
 * takes them in title, resource order.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class PromotionTabBean implements Serializable {

    public String title = "";
    public String resource = "";

    public PromotionTabBean() {
    }

    public PromotionTabBean(String title, String resource) {
        this.title = title;
        this.resource = resource;
    }
}
