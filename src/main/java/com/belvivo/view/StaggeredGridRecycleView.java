/*
 * Makes a RecyclerView as tall as its parent's current height, while the width is measured in the
 * standard way from the width spec.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流布局项目界面
 */
public class StaggeredGridRecycleView extends RecyclerView {

    public StaggeredGridRecycleView(Context context) {
        super(context);
    }

    public StaggeredGridRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredGridRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //高度取父布局的高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup parent = (ViewGroup) this.getParent();
        if (null != parent) {
            int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            // This is the parent's last laid-out height, so it is 0 before the parent's first
            // layout, and heightMeasureSpec is never used.
            int heightSize = parent.getHeight();
            setMeasuredDimension(widthSize, heightSize);
        }
    }
}
