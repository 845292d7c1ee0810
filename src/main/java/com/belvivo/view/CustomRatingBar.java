/*
 * Draws five star paths in a row. Each star is a grey base overlaid by a filled copy, clipped to
 * the part of that star covered by mStar, so 3.5 fills three stars and half of the fourth. Size
 * comes from a fixed 16 dp star with a third of that as spacing. A touch maps x to a whole star
 * count, applies it through setStar, and notifies the listener only when the rounded rating
 * changes.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条，1 - 5 星，默认 5 星；点按或滑动选择星数
 */
public class CustomRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    /**
     * Star edge and gap in pixels. At density 2.0 these are 32 and 10.
     */
    private final int mStarSize;
    private final int mStarSpacing;
    /**
     * Starts at 5, so an untouched bar shows every star filled.
     */
    private float mStar = STAR_COUNT;
    private onStarChangedListener mOnStarChangedListener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mStarSpacing = mStarSize / 3;
    }

    /**
     * 显示的星数，可为小数（按比例填充最后一颗）
     */
    public void setStar(float star) {
        // Clamped to 0..5, so 7 becomes 5 and -1 becomes 0. Unlike touch input, 0 and fractions
        // are accepted here.
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    /**
     * 当前星数（取整）
     */
    public int getRating() {
        // Math.round rounds halves up: 2.5 gives 3 and 2.4 gives 2.
        return Math.round(mStar);
    }

    public void setOnRatingChangeListener(onStarChangedListener listener) {
        this.mOnStarChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars plus four gaps plus padding, e.g. 5*32 + 4*10 = 200 px at density 2.0.
        // resolveSize then applies EXACTLY and AT_MOST specs.
        int width = getPaddingLeft() + getPaddingRight() + mStarSize * STAR_COUNT + mStarSpacing * (STAR_COUNT - 1);
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarSpacing);
            buildStar(left, getPaddingTop());
            mPaint.setColor(0xFFE5E5E5);
            canvas.drawPath(mStarPath, mPaint);
            // With mStar 3.5, indexes 0 to 2 get 1, index 3 gets 0.5, and index 4 gets 0 and is
            // skipped.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                // save and restore confine the clip to this star, so the next iteration draws
                // unclipped.
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + mStarSize * fill, getPaddingTop() + mStarSize);
                mPaint.setColor(0xFFFFB400);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        mStarPath.reset();
        float r = mStarSize / 2f;
        float cx = left + r;
        float cy = top + r;
        // Ten vertices, 36° apart and starting at the top (-90°), alternate between outer radius r
        // and inner radius 0.4r.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Each slot is size + spacing wide. At 32 px and 10 px, x = 90 after padding gives 90
            // / 42 = 2, so star 3. A gap belongs to the star on its left, and positions past
            // either end are clamped to 1 or 5.
            int star = (int) ((event.getX() - getPaddingLeft()) / (mStarSize + mStarSpacing)) + 1;
            star = Math.max(1, Math.min(STAR_COUNT, star));
            // Fires only when the rounded value changes, so dragging within one star sends a
            // single event.
            if (star != getRating()) {
                setStar(star);
                if (mOnStarChangedListener != null) {
                    mOnStarChangedListener.onStarChange(this, star);
                }
            }
            // DOWN, MOVE and UP are consumed so the view keeps getting the gesture. Other actions,
            // such as CANCEL, go to the default handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface onStarChangedListener {
        void onStarChange(CustomRatingBar ratingBar, int rating);
    }
}
