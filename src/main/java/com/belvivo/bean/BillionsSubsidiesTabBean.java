/*
 * Read-only pair of a category display name and its id, both kept as strings.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class BillionsSubsidiesTabBean implements Serializable {
    private String categoriesName;
    private String id;

    public String getCategoriesName() {
        return categoriesName;
    }

    public String getId() {
        return id;
    }
}
