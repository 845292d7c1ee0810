/*
 * Horizontal row of equal-width text tabs built from a list of titles. Clicking a tab stores its
 * index, restyles every tab and then calls the listener. The setters return this so calls can be
 * chained. The selected index survives a rebuild, so setSelectedPosition may be called before or
 * after setTabView.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 等分宽度的文字标签栏：选中为红色粗体
 */
public class LinearLayoutTabLayout extends LinearLayout {
    private int mSelectedPosition;
    private OnTabClickListener mOnTabClickListener;

    public LinearLayoutTabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public LinearLayoutTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 按标题重建标签，选中 setSelectedPosition 给出的位置
     */
    public LinearLayoutTabLayout setTabView(List<String> titles) {
        // A rebuild drops the old tabs and their click handlers, and each new handler captures its
        // own index.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The style is updated before the listener runs, so the listener already sees
                    // the new tab selected.
                    setSelectedPosition(position);
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onTabClick(position);
                    }
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refreshTabs();
        return this;
    }

    /**
     * 标签已建好时立即刷新选中样式
     */
    public LinearLayoutTabLayout setSelectedPosition(int position) {
        // No range check is made: -1, or any index past the last tab, leaves every tab styled as
        // unselected.
        mSelectedPosition = position;
        refreshTabs();
        return this;
    }

    public LinearLayoutTabLayout setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
        return this;
    }

    private void refreshTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast relies on setTabView being the only thing that adds children.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mSelectedPosition;
            tab.setTextColor(selected ? 0XFFFF0000 : 0XFF333333);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
