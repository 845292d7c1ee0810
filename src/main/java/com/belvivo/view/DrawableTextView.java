/*
 * Sets one compound drawable of the text view at a time and leaves the other three as they were.
 * Each public setter picks a slot and passes it to setDrawable, which sizes the drawable's bounds
 * to its intrinsic size or to a given width and height.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可以在代码里换左、上、右图标（可指定图标大小）的 TextView，其余方向的图标保持不变
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按图片原始大小显示
     */
    public void setLeftDrawable(Drawable drawable) {
        setDrawable(0, drawable, -1, -1);
    }

    public void setLeftDrawable(Drawable drawable, int width, int height) {
        setDrawable(0, drawable, width, height);
    }

    public void setTopDrawable(Drawable drawable) {
        setDrawable(1, drawable, -1, -1);
    }

    public void setRightDrawable(Drawable drawable, int width, int height) {
        setDrawable(2, drawable, width, height);
    }

    /**
     * @param index 0 左，1 上，2 右
     * @param width 小于 0 时用图片原始大小
     */
    private void setDrawable(int index, Drawable drawable, int width, int height) {
        if (drawable != null) {
            // If either dimension is below zero, the intrinsic size is used for both. For example,
            // (24, -1) still takes the intrinsic width and height.
            if (width < 0 || height < 0) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } else {
                drawable.setBounds(0, 0, width, height);
            }
        }
        // getCompoundDrawables returns left, top, right, bottom in that order, so slot 3 (bottom)
        // is only passed back unchanged. Bounds are set first because setCompoundDrawables uses
        // each drawable's current bounds, and a null drawable clears its slot.
        Drawable[] drawables = getCompoundDrawables();
        drawables[index] = drawable;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
