/*
 * Wraps the list of home icons. The getter returns the very list stored by the setter, so changes
 * made through it show in the bean.
 */
package com.belvivo.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomePagerIconBean implements Serializable {
    private ArrayList<HomeIconInfo> indexIcon;

    public void setIndexIcon(ArrayList<HomeIconInfo> indexIcon) {
        this.indexIcon = indexIcon;
    }

    public ArrayList<HomeIconInfo> getIndexIcon() {
        return indexIcon;
    }
}
