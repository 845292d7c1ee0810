/*
 * An HGifImageView that clips everything it draws to a circle or rounded rectangle chosen by
 * setStyleType, which also redraws the view. Clipping wraps the superclass drawing in draw,
 * reusing one Path and RectF on every frame. The display helpers forward to HGifImageView's
 * three-argument display.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;

/**
 * 可裁成圆形或圆角的 HGifImageView（支持 gif）。
 * styleType：0 不裁剪，1 圆形，2 四个圆角，3 上面两个圆角
 */
public class YLCircleGifImageView extends HGifImageView {
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;
    private int mStyleType;

    public YLCircleGifImageView(Context context) {
        this(context, null);
    }

    public YLCircleGifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YLCircleGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Corner radius of 6dp in pixels, used by every style other than 0 and 1.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public void setStyleType(int styleType) {
        this.mStyleType = styleType;
        invalidate();
    }

    /**
     * 加载 url，加载中和失败时显示 placeholder
     */
    public void display(String url, @DrawableRes int placeholder) {
        display(url, placeholder, null);
    }

    /**
     * 加载本地资源图，不设占位图
     */
    public void displayResource(@DrawableRes int resId, DisplayCallBack displayCallBack) {
        display(resId, 0, displayCallBack);
    }

    @Override
    public void draw(Canvas canvas) {
        // Without a style, or before the view has a size, drawing is left unclipped.
        if (mStyleType == 0 || getWidth() == 0 || getHeight() == 0) {
            super.draw(canvas);
            return;
        }
        mClipPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        if (mStyleType == 1) {
            // The circle's diameter is the shorter side, centred: a 200×100 view gets a radius-50
            // circle at (100, 50).
            mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else if (mStyleType == 3) {
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the top corners are rounded.
            mClipPath.addRoundRect(mRect, new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0}, Path.Direction.CW);
        } else {
            // Any other value, including 2, rounds all four corners.
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        // Restoring to the saved count removes the clip for later drawing.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
