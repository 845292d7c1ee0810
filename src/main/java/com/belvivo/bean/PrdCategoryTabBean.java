/*
 * Read-only id and name pair, both strings, with only the default constructor.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class PrdCategoryTabBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
