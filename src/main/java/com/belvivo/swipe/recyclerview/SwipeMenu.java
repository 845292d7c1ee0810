/*
 * Ordered list of SwipeMenuItem. getWidth sums every item's width and returns 0 when the list is
 * empty. getMenuItems returns the live list, not a copy.
 */
package com.belvivo.swipe.recyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * 条目一侧的菜单按钮，按加入顺序从左到右排列
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }

    int getWidth() {
        int width = 0;
        for (SwipeMenuItem item : mItems) {
            width += item.getWidth();
        }
        return width;
    }
}
