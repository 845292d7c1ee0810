package com.belvivo.swipe.recyclerview;

/**
 * 被点的菜单按钮：方向（1 左侧，-1 右侧）、在菜单中的序号，并可关闭菜单
 */
public class SwipeMenuBridge {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;
    private final SwipeRecyclerView mRecyclerView;
    private final int mDirection;
    private final int mPosition;

    SwipeMenuBridge(SwipeRecyclerView recyclerView, int direction, int position) {
        this.mRecyclerView = recyclerView;
        this.mDirection = direction;
        this.mPosition = position;
    }

    public int getDirection() {
        return mDirection;
    }

    public int getPosition() {
        return mPosition;
    }

    public void closeMenu() {
        mRecyclerView.closeMenu();
    }
}
