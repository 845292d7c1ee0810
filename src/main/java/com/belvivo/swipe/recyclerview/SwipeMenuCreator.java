package com.belvivo.swipe.recyclerview;

/**
 * 为某个位置的条目创建左、右侧菜单（目前只有右侧菜单可滑出）
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
