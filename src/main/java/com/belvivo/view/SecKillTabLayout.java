/*
 * Builds a horizontal row of equal-width tabs, one per PromotionSecKillTabBean, and keeps exactly
 * one of them highlighted. setTabView inflates the tabs, fills each with the bean's time and a
 * status label, and marks the tab at mSelectedPosition as selected. A tap moves the highlight from
 * lastView to the tapped tab and reports the index through OnTabClickListener. To change the
 * starting highlight, call setSelectedPosition and setOnTabClickListener before setTabView,
 * because the tabs are styled while they are built.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.PromotionSecKillTabBean;

import java.util.List;

public class SecKillTabLayout extends LinearLayout {

    /**
     * These are the default colours. Tabs read these fields each time they switch between selected
     * and normal, so later changes show up on the next restyle.
     */
    private int selectedTextColor = Color.RED;
    private int normalTextColor = Color.WHITE;
    private int itemTitle;

    private OnTabClickListener tabClickListener;
    /**
     * Holds the tab that is highlighted now, or null when none is. Click handling compares against
     * it and resets it back to normal.
     */
    private TabViewLinearLayout lastView;

    public SecKillTabLayout(Context context) {
        super(context);
        initTabView(context);
    }

    public SecKillTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTabView(context);
    }

    private void initTabView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
    }


    /**
     * The colours are stored before the tabs are built, so every new tab is styled with them from
     * the start.
     */
    public SecKillTabLayout setTabView(List<PromotionSecKillTabBean> tabBeans, @LayoutRes int itemLayout, int selectedTextColor, int normalTextColor) {
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
        setTabView(tabBeans, itemLayout);
        return this;
    }

    /**
     * This is the index highlighted when tabs are built. It starts at 0, so the first tab is
     * selected by default. It changes through setSelectedPosition or a tap when a listener is set.
     */
    private int mSelectedPosition;

    public SecKillTabLayout setTabView(List<PromotionSecKillTabBean> tabBeans, @LayoutRes int itemLayout) {
        // Old tabs and the old highlight are dropped, so each call rebuilds from scratch. A null
        // or empty list leaves the row empty.
        removeAllViews();
        lastView = null;

        if (ListUtil.isEmpty(tabBeans)) {
            return this;
        }

        // All tabs share this one params object. Weight 1 makes them split the row width evenly,
        // for example four tabs each take a quarter.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;

        for (int i = 0; i < tabBeans.size(); i++) {
            PromotionSecKillTabBean promotionSecKillTabBean = tabBeans.get(i);
            TabViewLinearLayout tabView = new TabViewLinearLayout(getContext(), itemLayout, promotionSecKillTabBean);
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already highlighted does nothing and does not notify
                    // the listener.
                    if (lastView == v) {
                        return;
                    }
                    if (lastView != null) {
                        lastView.setViewNormal();
                    }
                    lastView = (TabViewLinearLayout) v;
                    tabView.setViewSelected();
                    if (tabClickListener != null) {
                        // The position is saved only when a listener is present, alongside the
                        // callback.
                        mSelectedPosition = position;
                        tabClickListener.onTabClick(position);
                    }
                }
            });
            // If mSelectedPosition is outside the list, for example 5 with three beans, no tab is
            // highlighted and lastView stays null.
            if (mSelectedPosition == i) {
                lastView = tabView;
                tabView.setViewSelected();
            } else {
                tabView.setViewNormal();
            }
            addView(tabView, layoutParams);
        }
        return this;
    }

    /**
     * This inner class uses the outer selectedTextColor and normalTextColor, so it restyles with
     * whatever colours the layout holds at that moment.
     */
    class TabViewLinearLayout extends LinearLayout {

        private TextView tabItemTitle;
        private TextView tabItemText;
        private View rootView;

        public TabViewLinearLayout(Context context, @LayoutRes int itemLayout, PromotionSecKillTabBean secKillTabBean) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            // The item is inflated against this view to get its layout params but is not attached,
            // then it is added explicitly as the only child.
            rootView = LayoutInflater.from(context).inflate(itemLayout, this, false);
            addView(rootView);

            tabItemTitle = rootView.findViewById(R.id.tabItemTitle);
            tabItemText = rootView.findViewById(R.id.tabItemText);

            ViewUtil.setText(tabItemTitle, secKillTabBean.itemTitleTime);
            int itemStatus = secKillTabBean.secKillStatus;
            // Status values 0, 1 and 2 each pick a different string resource. Any other value
            // leaves tabItemText as the item layout defines it.
            switch (itemStatus) {
                case 0:
                    ViewUtil.setText(tabItemText, ResourceUtil.getString(getContext(), R.string.ykq));
                    break;
                case 1:
                    ViewUtil.setText(tabItemText, ResourceUtil.getString(getContext(), R.string.qgz));
                    break;
                case 2:
                    ViewUtil.setText(tabItemText, ResourceUtil.getString(getContext(), R.string.jjkq));
                    break;
                default:
            }
        }

        public void setViewSelected() {
            tabItemText.setTextColor(selectedTextColor);
            tabItemText.setBackgroundResource(R.drawable.bg_radius_20_white);
        }

        public void setViewNormal() {
            tabItemText.setTextColor(normalTextColor);
            // Resource id 0 removes the rounded background that setViewSelected added.
            tabItemText.setBackgroundResource(0);
        }
    }

    /**
     * This overload uses the default item layout and the current colours.
     */
    public SecKillTabLayout setTabView(List<PromotionSecKillTabBean> tabBeans) {
        setTabView(tabBeans, R.layout.tab_sec_kill_tab_item);
        return this;
    }

    /**
     * This affects only the next setTabView call. Tabs that are already built keep their styling.
     */
    public SecKillTabLayout setSelectedPosition(int position) {
        this.mSelectedPosition = position;
        return this;
    }

    public SecKillTabLayout setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
        return this;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
