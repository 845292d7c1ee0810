/*
 * Wraps one list of icons, given in the constructor and replaceable through setIconList; the
 * reference is stored as passed.
 */
package com.belvivo.home.bean;

import java.util.List;

public class HomeIconPagerBean {

    private List<HomeIconInfo> iconList;

    public HomeIconPagerBean(List<HomeIconInfo> iconList) {
        this.iconList = iconList;
    }

    public List<HomeIconInfo> getIconList() {
        return iconList;
    }

    public void setIconList(List<HomeIconInfo> iconList) {
        this.iconList = iconList;
    }
}
