/*
 * A selectable list entry with an int id, a name and a public selection flag.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class LocateListBean implements Serializable {
    /**
     * Public and mutable, so list code can toggle it directly; defaults to false.
     */
    public boolean isSelected;

    private int id;
    private String name;

    public LocateListBean() {
    }

    public LocateListBean(int id, String name, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
