/*
 * Tab descriptor with position, title and type, plus an id and a name that can be read but are
 * never set by this class.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class TabStringBean implements Serializable {
    private String id;
    private String name;
    private int position;
    private String title;
    private int type;

    public TabStringBean() {
    }

    /**
     * Each overload adds one more field, first title and then type; omitted fields keep Java
     * defaults, so new TabStringBean(2) has a null title and type 0.
     */
    public TabStringBean(int position) {
        this.position = position;
    }

    public TabStringBean(int position, String title) {
        this.position = position;
        this.title = title;
    }

    public TabStringBean(int position, String title, int type) {
        this.position = position;
        this.title = title;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
