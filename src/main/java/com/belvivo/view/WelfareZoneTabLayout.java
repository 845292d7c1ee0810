/*
 * A horizontally scrolling tab strip kept in step with a ViewPager. setTabView inflates one item
 * per title into an inner horizontal row and styles the item at mSelectedPosition as selected. It
 * then swaps in a new page-change listener, so swiping restyles every item and scrolls the chosen
 * one toward the screen centre. Taps go through the inner row, which reports the index to the
 * OnTabClickListener, restyles the items and records lastView. setSelectedPosition must be called
 * before setTabView, because the stored position is only read while the items are built.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;

import java.util.List;

public class WelfareZoneTabLayout extends HorizontalScrollView {

    private Context           mContext;
    private TabViewLinearLayout tab;
    private OnTabClickListener tabClickListener;
    private int               mSelectedPosition;
    private View              lastView;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public WelfareZoneTabLayout(Context context) {
        super(context);
        setTabViewLinear(context);
    }

    public WelfareZoneTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setTabViewLinear(context);
    }

    /**
     * Creates the inner row as this scroll view's only child and also sets mContext, which the
     * one-argument constructor relies on; scrollToFocus later finds this row with getChildAt(0).
     */
    protected void setTabViewLinear(Context context) {
        setHorizontalScrollBarEnabled(false);
        tab = new TabViewLinearLayout(context);
        this.mContext = context;
        addView(tab);
    }

    public WelfareZoneTabLayout setTabView(final List<String> list, final ViewPager viewpager) {
        tab.removeAllViews();
        LinearLayout.LayoutParams params;
        // One LayoutParams instance is passed for every child, so all items wrap their content in
        // both directions.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < list.size(); i++) {
            ConstraintLayout view = (ConstraintLayout) View.inflate(mContext, R.layout.welfare_zone_tablayout_item, null);
            DrawableTextView tvName = view.findViewById(R.id.tabLayoutText);
            ViewUtil.setText(tvName, list.get(i));
            // Selected items get orange text (255, 109, 0) and the selected icon; all others get
            // grey text (102, 102, 102) and a transparent drawable. If mSelectedPosition is
            // outside the list, no item starts selected.
            if (mSelectedPosition == i) {
                tvName.setTextColor(Color.rgb(255, 109, 0));
                tvName.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.icon_tab_selected));
            } else {
                tvName.setTextColor(Color.rgb(102, 102, 102));
                tvName.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.bg_image_transparent));
            }
            if (tab != null) {
                tab.addView(view, params);
            }
        }
        // Removing the previous listener first keeps repeated setTabView calls from stacking
        // listeners that would each restyle and scroll.
        viewpager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                KeyboardUtil.hideKeyboard(tab);
                // Child index must equal page index, which holds because setTabView adds one item
                // per title in list order.
                for (int i = 0; i < tab.getChildCount(); i++) {
                    ConstraintLayout linearLayout = (ConstraintLayout) tab.getChildAt(i);
                    DrawableTextView tvName = linearLayout.findViewById(R.id.tabLayoutText);
                    if (position == i) {
                        tvName.setTextColor(Color.rgb(255, 109, 0));
                        tvName.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.icon_tab_selected));
                    } else {
                        tvName.setTextColor(Color.rgb(102, 102, 102));
                        tvName.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.bg_image_transparent));
                    }
                }
                // Recording the swiped-to item makes a later tap on that same item a no-op in
                // onClick.
                lastView = tab.getChildAt(position);
                scrollToFocus(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        };
        viewpager.addOnPageChangeListener(pageChangeListener);
        return this;
    }

    public WelfareZoneTabLayout setSelectedPosition(int position) {
        mSelectedPosition = position;
        return this;
    }

    public WelfareZoneTabLayout setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
        return this;
    }

    class TabViewLinearLayout extends LinearLayout implements OnClickListener {

        public TabViewLinearLayout(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER);
            setBackgroundColor(Color.TRANSPARENT);
        }

        /**
         * Click listeners are attached on every measure pass rather than when items are added, so
         * items added by setTabView respond to taps only after the next layout.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A tap on the item stored in lastView returns early, so re-tapping the current tab
            // neither notifies nor restyles.
            int position = indexOfChild(v);
            if (lastView == v) {
                return;
            }
            // Scrolling happens only when a listener is set, but restyling below runs regardless.
            if (tabClickListener != null) {
                tabClickListener.onTabClick(position);
                scrollToFocus(position);
            }
            for (int i = 0; i < getChildCount(); i++) {
                ConstraintLayout linearLayout = (ConstraintLayout) getChildAt(i);
                DrawableTextView tvName = linearLayout.findViewById(R.id.tabLayoutText);
                if (position == i) {
                    tvName.setTextColor(Color.rgb(255, 109, 0));
                    tvName.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.icon_tab_selected));
                } else {
                    tvName.setTextColor(Color.rgb(102, 102, 102));
                    tvName.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.bg_image_transparent));
                }
            }
            lastView = v;
        }

    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * 滚动到中央
     *
     * @param position 要设置标题的位置
     */
    public void scrollToFocus(int position) {
        // The first child is the inner row created in setTabViewLinear.
        ViewGroup root = (ViewGroup) this.getChildAt(0);
        View view = root.getChildAt(position);
        if (view == null) {
            return;
        }
        int scrollWidth = DisplayUtil.getScreenWidth();
        // The view is centred against the screen width, not this view's width. For example, with a
        // 1080 px screen and an item at left 900 with width 200, the result is 900 - 540 + 100 =
        // 460. Negative results for early items are clamped to 0 by the scroll view.
        int newScrollX = view.getLeft() - scrollWidth / 2 + view.getWidth() / 2;
        this.smoothScrollTo(newScrollX, 0);
    }
}
