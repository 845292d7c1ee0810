/*
 * Measures and lays out children in rows. Each visible child goes after the previous one with
 * mChildSpacing between them, and a new row starts, mRowSpacing lower, when the child would pass
 * the inner width. onMeasure and onLayout repeat the same wrapping test, so they must change
 * together, or children land outside the measured size. GONE children take no space.
 */
package com.belvivo.sku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，放不下时换行
 */
public class FlowLayout extends ViewGroup {
    private int mChildSpacing;
    private int mRowSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 同一行相邻子 View 的水平间距（px）
     */
    public void setChildSpacing(int childSpacing) {
        this.mChildSpacing = childSpacing;
        requestLayout();
    }

    /**
     * 行间距（px）
     */
    public void setRowSpacing(int rowSpacing) {
        this.mRowSpacing = rowSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit nothing wraps, and every child goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild leaves child margins out, so any margins set are ignored here and in
            // onLayout.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A child wraps only when the row already holds one, so a child wider than the row
            // gets a row to itself. Example: with inner width 300, spacing 10 and widths 100, 100,
            // 100, the row reaches 210; 210 + 10 + 100 = 320 > 300, so the third child starts row
            // two.
            if (lineWidth > 0 && lineWidth + mChildSpacing + cw > maxLineWidth) {
                height += lineHeight + mRowSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mChildSpacing : 0) + cw;
            lineHeight = Math.max(lineHeight, ch);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the given width; otherwise the width is the widest row plus padding, and
        // resolveSize caps it under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mRowSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            // x already includes the spacing to the next child, so the wrap test above matches
            // onMeasure's lineWidth + mChildSpacing + cw.
            x += cw + mChildSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
