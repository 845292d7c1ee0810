/*
 * Builds a horizontal strip of tabs, one inflated item_app_tab row per title, each with a title
 * text and an underline view. All rows live in a single inner TabViewLinearLayout. setPosition
 * picks the index that setTabView highlights, setSelectedTab restyles rows from code, and a tap
 * restyles them through onClick and reports the index to an OnTabClickListener. Both paths share
 * lastView, so tapping the tab already marked as selected does nothing.
 */
package com.calrolix.lib.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrolix.lib.base.ItemView;
import com.calrolix.lib.base.R;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

public class AppTab extends LinearLayout {

    public ItemView getCurrentItemView() {
        return currentItemView;
    }

    private ItemView currentItemView;
    private OnTabClickListener tabClickListener;
    private Context mContext;
    private TabViewLinearLayout tab;
    /**
     * Index highlighted by setTabView and read only while building, so setPosition must be called
     * before setTabView to take effect; defaults to 0.
     */
    private int mPosition;
    /**
     * Row last marked as selected; onClick ignores taps on it. It starts null, so the first tap on
     * the row highlighted by setTabView still reaches the listener.
     */
    private View lastView;

    public AppTab(Context context) {
        super(context);
        setTabViewLinear(context);
    }

    public AppTab(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        setTabViewLinear(context);
    }

    /**
     * Sets mContext here as well, because the one-argument constructor does not, and setTabView
     * inflates rows with it.
     */
    protected void setTabViewLinear(Context context) {
        tab = new TabViewLinearLayout(context);
        mContext = context;
        addView(tab);
    }

    @SuppressLint("ResourceAsColor")
    public AppTab setTabView(List<String> titles) {
        // Each call appends rows after any already present. With titles A, B, C and position 1,
        // row 1 gets dark text and a shown line, while rows 0 and 2 only have their line hidden.
        LayoutParams ll = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < titles.size(); i++) {
            ConstraintLayout layout = (ConstraintLayout) View.inflate(mContext, R.layout.item_app_tab, null);
            TextView tvTabTitle = layout.findViewById(R.id.tvDetailTabTitle);
            View lineView = layout.findViewById(R.id.vDetailTabLine);
            ViewUtil.setText(tvTabTitle, titles.get(i));
            if (mPosition == i) {
                tvTabTitle.setTextColor(0xFF222222);
                ViewUtil.showViews(lineView);
            } else {
                ViewUtil.hideViews(lineView);
            }
            if (tab != null) {
                tab.addView(layout, ll);
            }
        }
        return this;
    }

    public AppTab setPosition(int mPosition) {
        this.mPosition = mPosition;
        return this;
    }

    /**
     * Restyles rows by index without notifying the listener or changing text size. An index
     * outside 0 to childCount-1 turns every row gray and leaves lastView unchanged.
     */
    public void setSelectedTab(int tabIndex) {
        if (tab != null) {
            for (int i = 0; i < tab.getChildCount(); i++) {
                ConstraintLayout currentLayout = (ConstraintLayout) tab.getChildAt(i);
                TextView currentTabTitle = currentLayout.findViewById(R.id.tvDetailTabTitle);
                View lineView = currentLayout.findViewById(R.id.vDetailTabLine);
                if (tabIndex == i) {
                    lastView = currentLayout;
                    currentTabTitle.setTextColor(0xFF222222);
                    ViewUtil.showViews(lineView);
                } else {
                    currentTabTitle.setTextColor(0xFF666666);
                    ViewUtil.hideViews(lineView);
                }
            }
        }
    }

    /**
     * Same restyle as setSelectedTab(int), but skipped when itemView is the same reference as the
     * one recorded last time, so passing null before any other value does nothing.
     */
    public void setSelectedTab(int tabIndex, ItemView itemView) {
        if (itemView != currentItemView) {
            if (tab != null) {
                for (int i = 0; i < tab.getChildCount(); i++) {
                    ConstraintLayout currentLayout = (ConstraintLayout) tab.getChildAt(i);
                    TextView currentTabTitle = currentLayout.findViewById(R.id.tvDetailTabTitle);
                    View lineView = currentLayout.findViewById(R.id.vDetailTabLine);
                    if (tabIndex == i) {
                        lastView = currentLayout;
                        currentTabTitle.setTextColor(0xFF222222);
                        ViewUtil.showViews(lineView);
                    } else {
                        currentTabTitle.setTextColor(0xFF666666);
                        ViewUtil.hideViews(lineView);
                    }
                }
            }
            currentItemView = itemView;
        }
    }

    public AppTab setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
        return this;
    }

    class TabViewLinearLayout extends LinearLayout implements OnClickListener {

        public TabViewLinearLayout(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Click handlers are attached on every measure pass, so rows added by setTabView
            // become tappable once the next layout runs.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (lastView == v) {
                return;
            }
            // The listener runs before the restyle and receives the row and its child index, for
            // example 2 for the third title.
            int position = indexOfChild(v);
            if (tabClickListener != null) {
                tabClickListener.onTabClick(v, position);
            }
            for (int i = 0; i < getChildCount(); i++) {
                // Each child is cast to ConstraintLayout, so only rows inflated from the tab
                // layout may be added to this strip.
                ConstraintLayout currentLayout = (ConstraintLayout) getChildAt(i);
                TextView currentTabTitle = currentLayout.findViewById(R.id.tvDetailTabTitle);
                View lineView = currentLayout.findViewById(R.id.vDetailTabLine);
                if (position == i) {
                    currentTabTitle.setTextColor(0xFF222222);
                    currentTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    ViewUtil.showViews(lineView);
                } else {
                    currentTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    currentTabTitle.setTextColor(0xFF666666);
                    ViewUtil.hideViews(lineView);
                }
            }
            lastView = v;
        }
    }

    public interface OnTabClickListener {
        void onTabClick(View child, int position);
    }
}
