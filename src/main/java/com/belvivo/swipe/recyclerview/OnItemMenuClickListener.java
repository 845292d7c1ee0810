package com.belvivo.swipe.recyclerview;

/**
 * 菜单按钮点击
 */
public interface OnItemMenuClickListener {
    /**
     * @param adapterPosition 条目在适配器中的位置
     */
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
