/*
 * A frame holding a round toggle button in its bottom-end corner, with image items stacked under
 * it at the same spot. toggle switches between open and close. open shows the items and animates
 * them out to points on a quarter circle; close animates them back and hides them. Both rotate the
 * button and report the new state through OnMenuListener. The isOpened flag is shared by both
 * paths and by the close animation's end action.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 右下角的弧形菜单：点“+”按钮展开，菜单项沿四分之一圆弧向左上排开；点菜单项时收起并回调该项的图片资源 id
 */
public class YArcMenuView extends FrameLayout {
    private static final int ANIM_DURATION = 200;
    private final TextView btnToggle;
    private final List<ImageView> mItemViews = new ArrayList<>();
    private final int mButtonSize;
    private final int mRadius;
    private boolean isOpened;
    private OnMenuListener mOnMenuListener;

    public YArcMenuView(Context context) {
        this(context, null);
    }

    public YArcMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are converted from dp once. At density 3 the button is 156px and the radius 330px.
        mButtonSize = dp(52);
        mRadius = dp(110);
        // A minimum of radius plus button keeps a fully moved-out item inside the view's bounds.
        setMinimumWidth(mRadius + mButtonSize);
        setMinimumHeight(mRadius + mButtonSize);
        btnToggle = new TextView(context);
        btnToggle.setText("+");
        btnToggle.setTextColor(0xFFFFFFFF);
        btnToggle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        btnToggle.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(0xFFFF1B4D);
        btnToggle.setBackground(bg);
        btnToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(btnToggle, new LayoutParams(mButtonSize, mButtonSize, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * 菜单项的图片资源 id，按顺序从上到左排开
     */
    public void setMenuItems(List<Integer> resIds) {
        // Old items are removed first, so each call replaces the whole menu. An empty list leaves
        // only the button.
        for (ImageView item : mItemViews) {
            removeView(item);
        }
        mItemViews.clear();
        for (final Integer resId : resIds) {
            ImageView item = new ImageView(getContext());
            item.setImageResource(resId);
            item.setVisibility(GONE);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the callback, which receives the resource id given
                    // for this item.
                    close();
                    if (mOnMenuListener != null) {
                        mOnMenuListener.clickMenuItem(resId);
                    }
                }
            });
            mItemViews.add(item);
            // Inserting before the last child keeps the toggle button last, so it is drawn above
            // the items that sit under it while closed.
            addView(item, getChildCount() - 1, new LayoutParams(mButtonSize, mButtonSize, Gravity.BOTTOM | Gravity.END));
        }
    }

    public void setOnMenuListener(OnMenuListener listener) {
        mOnMenuListener = listener;
    }

    private void toggle() {
        if (isOpened) {
            close();
        } else {
            open();
        }
    }

    private void open() {
        isOpened = true;
        int count = mItemViews.size();
        // Items are spread evenly from 0 to π/2. With three items the angles are 0, π/4 and π/2:
        // the first moves straight up by the radius, the second about 0.71 radius up and left, the
        // last straight left. A single item goes straight up.
        for (int i = 0; i < count; i++) {
            // 0° 在正上方，90° 在正左方
            double angle = count == 1 ? 0 : Math.PI / 2 * i / (count - 1);
            ImageView item = mItemViews.get(i);
            item.setVisibility(VISIBLE);
            // Translation is reset so each item starts from the button even if a close animation
            // was still running.
            item.setTranslationX(0);
            item.setTranslationY(0);
            item.animate().translationX((float) (-mRadius * Math.sin(angle)))
                    .translationY((float) (-mRadius * Math.cos(angle))).setDuration(ANIM_DURATION).start();
        }
        // A 45-degree turn makes the plus look like a cross while the menu is open.
        btnToggle.animate().rotation(45).setDuration(ANIM_DURATION).start();
        if (mOnMenuListener != null) {
            mOnMenuListener.onMenuState(true);
        }
    }

    private void close() {
        isOpened = false;
        for (final ImageView item : mItemViews) {
            item.animate().translationX(0).translationY(0).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Hides the item only if the menu is still closed, so reopening during the
                    // close animation does not hide items that are moving out again.
                    if (!isOpened) {
                        item.setVisibility(GONE);
                    }
                }
            }).start();
        }
        btnToggle.animate().rotation(0).setDuration(ANIM_DURATION).start();
        if (mOnMenuListener != null) {
            mOnMenuListener.onMenuState(false);
        }
    }

    private int dp(float value) {
        // The cast drops the fractional pixel part.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnMenuListener {
        /**
         * @param resId 被点的菜单项的图片资源 id
         */
        void clickMenuItem(int resId);

        void onMenuState(boolean isOpened);
    }
}
