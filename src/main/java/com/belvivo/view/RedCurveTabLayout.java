/*
 * Builds a horizontally scrolling strip of tabs from a list of labels, inflating one item layout
 * per label into an inner LinearLayout that is this view's only child. Each item holds a plain
 * label, a selected label and an underline, and selecting an item swaps which label is visible and
 * recolours both labels. setSelectedPosition must be called before setTabView to choose the first
 * highlighted tab. After that, clicks or setSelectedPositionView restyle the existing items
 * through viewList, notify the listener and scroll the chosen tab toward the screen centre. The
 * inner layout attaches its click handler to each child while measuring, so a tab becomes
 * clickable once it has been laid out.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.TextViewSpace;
import com.belvivo.R;

import java.util.ArrayList;
import java.util.List;

public class RedCurveTabLayout extends HorizontalScrollView {
    private TabViewLinearLayout tab;
    private OnTabClickListener tabClickListener;
    private int mSelectedPosition;
    private View lastView;
    private Context mContext;
    /**
     * Default colours, which only the four-argument setTabView overwrites, just before it rebuilds
     * the tabs.
     */
    private int selectedTextColor = 0XFFFF0000;
    private int normalTextColor = 0XFF333333;
    /**
     * Item roots in tab order. setSelectedPositionView looks tabs up here, so this list must match
     * the children of tab; setTabView keeps them matched by clearing and refilling both.
     */
    private List<ConstraintLayout> viewList = new ArrayList<>();


    public RedCurveTabLayout setTabView(List<String> tabName) {
        setTabView(tabName, R.layout.red_curve_tablayout_item);
        return this;
    }

    public RedCurveTabLayout setTabView(List<String> tabName, int layoutRes, int selectedTextColor, int normalTextColor) {
        this.selectedTextColor = selectedTextColor;
        this.normalTextColor = normalTextColor;
        setTabView(tabName, layoutRes);
        return this;
    }

    /**
     * Old tabs are cleared before the empty check, so an empty list leaves no tabs rather than
     * stale ones.
     */
    public RedCurveTabLayout setTabView(List<String> tabName, int layoutRes) {
        tab.removeAllViews();
        viewList.clear();
        if (ListUtil.isEmpty(tabName)) {
            return this;
        }
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < tabName.size(); i++) {
            // Inflated without a parent, so any layout params on the item's root are dropped and
            // the shared WRAP_CONTENT params built above apply when it is added.
            ConstraintLayout childAt = (ConstraintLayout) View.inflate(mContext, layoutRes, null);
            TextViewSpace tabLayoutText = childAt.findViewById(R.id.tabLayoutText);
            TextViewSpace tabLayoutTextSelected = childAt.findViewById(R.id.tabLayoutTextSelected);
            View viewLineSelected = childAt.findViewById(R.id.viewLineSelected);
            ViewUtil.setText(tabLayoutText, tabName.get(i));
            ViewUtil.setText(tabLayoutTextSelected, tabName.get(i));
            // Both labels get the same spacing, so the text keeps its look when the visible label
            // swaps.
            tabLayoutText.setLetterSpacing(2.33f);
            tabLayoutTextSelected.setLetterSpacing(2.33f);
            ViewUtil.setText(tabLayoutText, tabName.get(i));
            viewList.add(childAt);
            // mSelectedPosition picks the highlighted tab, and lastView records it so that a later
            // click on that tab is ignored.
            if (mSelectedPosition == i) {
                lastView = childAt;
                tabLayoutText.setTextColor(selectedTextColor);
                tabLayoutTextSelected.setTextColor(selectedTextColor);
                ViewUtil.hideViews(tabLayoutText);
                ViewUtil.showViews(tabLayoutTextSelected, viewLineSelected);
            } else {
                tabLayoutText.setTextColor(normalTextColor);
                tabLayoutTextSelected.setTextColor(normalTextColor);
                ViewUtil.hideViews(tabLayoutTextSelected, viewLineSelected);
                ViewUtil.showViews(tabLayoutText);
            }
            if (tab != null) {
                tab.addView(childAt, margin);
            }
            // Runs after every add. It returns early until the selected child has been added, and
            // before layout that child's left and width are still 0.
            scrollToFocus(mSelectedPosition);
        }
        return this;
    }

    public RedCurveTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initTabView(context);
    }

    public RedCurveTabLayout(Context context) {
        super(context);
        initTabView(context);
    }

    private void initTabView(Context context) {
        setHorizontalScrollBarEnabled(false);
        tab = new TabViewLinearLayout(context);
        mContext = context;
        addView(tab);
    }

    public RedCurveTabLayout setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        return this;
    }


    public RedCurveTabLayout setOnTabClickListener(OnTabClickListener onTabClickListener) {
        tabClickListener = onTabClickListener;
        return this;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }


    /**
     * Restyles every tab in viewList: the matching index shows the selected label and underline,
     * and all others show the plain label. lastView is cleared first, so a position outside
     * 0..size-1 leaves every tab plain and none recorded. mSelectedPosition is not updated, so a
     * later setTabView rebuild highlights the position that was set before it.
     */
    public void setSelectedPositionView(int position) {
        lastView = null;
        for (int i = 0; i < viewList.size(); i++) {
            ConstraintLayout childAt = viewList.get(i);
            TextViewSpace tabLayoutText = childAt.findViewById(R.id.tabLayoutText);
            TextViewSpace tabLayoutTextSelected = childAt.findViewById(R.id.tabLayoutTextSelected);
            View viewLineSelected = childAt.findViewById(R.id.viewLineSelected);
            if (position == i) {
                // The listener is told the position before the restyling happens, and the scroll
                // runs only when a listener is set.
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                    scrollToFocus(position);
                }
                ViewUtil.hideViews(tabLayoutText);
                tabLayoutText.setTextColor(selectedTextColor);
                tabLayoutTextSelected.setTextColor(selectedTextColor);
                ViewUtil.showViews(tabLayoutTextSelected, viewLineSelected);
                lastView = childAt;
            } else {
                ViewUtil.hideViews(tabLayoutTextSelected, viewLineSelected);
                tabLayoutText.setTextColor(normalTextColor);
                tabLayoutTextSelected.setTextColor(normalTextColor);
                ViewUtil.showViews(tabLayoutText);
            }
        }
    }

    class TabViewLinearLayout extends LinearLayout implements View.OnClickListener {

        public TabViewLinearLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            setBackgroundColor(0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Setting the listener on every measure pass means tabs added by setTabView get it at
            // their next layout, without setTabView wiring them itself.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                childAt.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // A child's index in this layout is its tab position, because setTabView adds items in
            // list order.
            int selectedPosition = indexOfChild(v);
            // A click on the tab already recorded as selected is ignored, so the listener is not
            // called twice in a row for the same tab.
            if (lastView == v) {
                return;
            }
            setSelectedPositionView(selectedPosition);
        }
    }

    /**
     * Scrolls so that the tab's centre lands at the screen's centre, using the screen width rather
     * than this view's width. Example: a 1080-pixel screen with a tab at left 900 and width 200
     * gives 900 - 540 + 100 = 460, which puts the tab's middle (1000) at 540 on screen when the
     * strip starts at the screen's left edge.
     */
    public void scrollToFocus(int selectedPosition) {
        // The first child is the inner tab layout added in initTabView.
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        View childAt = tabStrip.getChildAt(selectedPosition);
        // An index outside the tab range gives null, and nothing scrolls.
        if (childAt == null) {
            return;
        }
        int screenWidth = DisplayUtil.getScreenWidth();
        int width = childAt.getWidth();
        int scrollX = childAt.getLeft() - screenWidth / 2 + width / 2;
        smoothScrollTo(scrollX, 0);
    }
}
