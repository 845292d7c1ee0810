/*
 * Squares a YLCircleGifImageView by passing the width measure spec to its onMeasure as both width
 * and height.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可以实现正方形的View。
 */
public class SquareWImageView extends YLCircleGifImageView {

    public SquareWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //高度按宽度测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
