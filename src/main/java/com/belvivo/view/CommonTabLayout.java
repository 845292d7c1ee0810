/*
 * Horizontally scrolling tab strip built in code. setTabView rebuilds one vertical item per title,
 * with the TextView at child 0 and the underline at child 1. setSelected relies on that child
 * order to recolour text and toggle lines. A click selects the item, calls the listener, and after
 * layout smooth-scrolls to centre it. showViewLine takes effect at the next setSelected, which
 * either a new setTabView or a click triggers.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;

import java.util.List;

/**
 * 可横向滚动的文字标签栏：选中为红字，可选显示红色下划线；点击标签时滚动到可见位置
 */
public class CommonTabLayout extends HorizontalScrollView {
    /**
     * HorizontalScrollView hosts only one direct child, so every tab goes inside this container.
     */
    private final LinearLayout mTabContainer;
    private boolean mShowViewLine = true;
    private int mSelectedPosition;
    private OnTabClickListener mOnTabClickListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 是否显示选中标签下的横线，需在 setTabView 之前设置
     */
    public CommonTabLayout showViewLine(boolean show) {
        mShowViewLine = show;
        return this;
    }

    public CommonTabLayout setTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
        return this;
    }

    public CommonTabLayout setTabView(List<String> titles, int selectedPosition) {
        // Old tabs are removed, so a second call replaces the strip rather than appending to it.
        mTabContainer.removeAllViews();
        mSelectedPosition = selectedPosition;
        int padding = ResourceUtil.getPx(R.dimen.sw_px_15);
        for (int i = 0; i < titles.size(); i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            TextView tvTitle = new TextView(getContext());
            tvTitle.setText(titles.get(i));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            item.addView(tvTitle);
            View line = new View(getContext());
            line.setBackgroundColor(Color.RED);
            // Every item gets an underline, and selection only switches it between VISIBLE and
            // INVISIBLE. INVISIBLE keeps its space, so item heights do not change.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_2));
            lp.topMargin = ResourceUtil.getPx(R.dimen.sw_px_4);
            item.addView(line, lp);
            // Copied to a final local so each click listener captures its own index.
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection updates before the listener runs, so the listener sees the new
                    // state.
                    setSelected(position);
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onTabClick(position);
                    }
                }
            });
            mTabContainer.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // An out-of-range selectedPosition leaves every tab unselected and skips the scroll,
        // because getChildAt returns null.
        setSelected(selectedPosition);
        return this;
    }

    private void setSelected(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) mTabContainer.getChildAt(i);
            boolean selected = i == position;
            ((TextView) item.getChildAt(0)).setTextColor(selected ? 0XFFFF0000 : 0XFF333333);
            item.getChildAt(1).setVisibility(selected && mShowViewLine ? VISIBLE : INVISIBLE);
        }
        final View selectedView = mTabContainer.getChildAt(position);
        if (selectedView != null) {
            // Posted so the scroll runs after layout, when getLeft and getWidth hold real values.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the item. With a 360 px strip and an 80 px item at left 500, the
                    // target is 500 - (360 - 80) / 2 = 360. smoothScrollTo clamps targets outside
                    // the scroll range.
                    smoothScrollTo(selectedView.getLeft() - (getWidth() - selectedView.getWidth()) / 2, 0);
                }
            });
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
