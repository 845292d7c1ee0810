/*
 * Holds a tab entry's id and name; the one-argument constructor sets only the name, so id stays
 * null.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class DyIndexTabBean implements Serializable {
    private String id;
    private String name;

    public DyIndexTabBean() {
    }

    public DyIndexTabBean(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
