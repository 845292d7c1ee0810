/*
 * Icon list with a spanCount that starts at 5 and keeps that value until setSpanCount changes it;
 * icons stays null until setIcons supplies a list.
 */
package com.belvivo.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeIconBean implements Serializable {
    private int spanCount = 5;
    private List<HomeIconInfo> icons;

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public List<HomeIconInfo> getIcons() {
        return icons;
    }

    public void setIcons(List<HomeIconInfo> icons) {
        this.icons = icons;
    }
}
