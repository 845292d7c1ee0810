/*
 * Menu entry with a type code, title, resource id and line flag. The class has no setters, so its
 * constructors are the only place in it where these fields are set.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class MineMenuInfo implements Serializable {
    private boolean hasLine;
    private int resId;
    private String title;
    private int type;

    public MineMenuInfo() {
    }

    /**
     * Leaves hasLine at its default of false, so this matches the four-argument form with false.
     */
    public MineMenuInfo(int type, String title, int resId) {
        this.type = type;
        this.title = title;
        this.resId = resId;
    }

    public MineMenuInfo(int type, String title, int resId, boolean hasLine) {
        this.type = type;
        this.title = title;
        this.resId = resId;
        this.hasLine = hasLine;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isHasLine() {
        return hasLine;
    }
}
