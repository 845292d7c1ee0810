package com.belvivo.swipe.recyclerview;

import android.content.Context;
import android.view.Gravity;

/**
 * 侧滑菜单的一个按钮：背景色、文字、宽高。高度不大于 0（如 MATCH_PARENT）时与条目同高
 */
public class SwipeMenuItem {
    private int backgroundColor;
    private String text;
    private int textColor;
    private int gravity = Gravity.CENTER;
    private int width;
    private int height;

    public SwipeMenuItem(Context context) {
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /**
     * 按钮高度小于条目时的竖直位置：Gravity.TOP 靠上，其余居中
     */
    public SwipeMenuItem setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    int getBackgroundColor() {
        return backgroundColor;
    }

    String getText() {
        return text;
    }

    int getTextColor() {
        return textColor;
    }

    int getGravity() {
        return gravity;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
