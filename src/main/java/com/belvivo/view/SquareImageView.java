/*
 * Makes an AppCompatImageView square by measuring it with the width spec in place of the height
 * spec.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可以实现正方形的View。
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //高度按宽度测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is never used, so the height is constrained exactly as the
        // width is.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
