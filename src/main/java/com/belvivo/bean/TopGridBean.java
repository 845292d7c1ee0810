package com.belvivo.bean;

import java.io.Serializable;

/**
 * No constructor sets these flags, so both stay false until their setters are called.
 */
public class TopGridBean implements Serializable {
    private boolean isGridTopItem;
    private boolean isFirstItem;

    public boolean isGridTopItem() {
        return isGridTopItem;
    }

    public void setGridTopItem(boolean gridTopItem) {
        isGridTopItem = gridTopItem;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }
}
