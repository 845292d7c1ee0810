/*
 * Holds a title, a subtitle and a drawable resource id for one icon entry, built in app code. The
 * constructor takes them in title, subTitle, drawableId order, and subTitle has no getter here.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class MineIconBean implements Serializable {
    private int drawableId;
    private String title;
    private String subTitle;

    public MineIconBean() {
    }

    public MineIconBean(String title, String subTitle, int drawableId) {
        this.title = title;
        this.subTitle = subTitle;
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getTitle() {
        return title;
    }
}
