// Small working replacement of FlycoTabLayout: the common part of the tab layouts (a scrollable row of tabs tied to a
// ViewPager: a tap turns the page, a page change selects the tab and is passed on to the OnPageChangeCallBack).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public abstract class BaseTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    public interface OnPageChangeCallBack {
        default void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {
        }

        default void onPageSelectedEvent(int position) {
        }

        default void onPageScrollStateChangedEvent(int state) {
        }
    }

    protected final LinearLayout tabsContainer;
    protected ViewPager viewPager;
    private OnPageChangeCallBack callBack;
    private boolean tabSpaceEqual;
    private int tabPadding;
    private int currentTab;
    /** 0 = no line under the selected tab */
    protected int indicatorColor;
    private final Paint indicatorPaint = new Paint();

    public BaseTabLayout(Context context) {
        this(context, null);
    }

    public BaseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabPadding = (int) (10 * context.getResources().getDisplayMetrics().density);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** the view of tab i */
    protected abstract View createTab(int i);

    /** shows tab view as selected or not */
    protected abstract void updateTab(View tab, boolean selected);

    protected abstract int getTabCount();

    protected void bind(int currentTab, ViewPager viewPager) {
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        for (int i = 0; i < getTabCount(); i++) {
            View tab = createTab(i);
            final int index = i;
            tab.setOnClickListener(v -> setCurrentTab(index));
            tabsContainer.addView(tab);
        }
        applySpace();
        setCurrentTab(currentTab, false);
        select(currentTab);
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual, int tabPadding) {
        this.tabSpaceEqual = tabSpaceEqual;
        this.tabPadding = tabPadding;
        applySpace();
    }

    private void applySpace() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(tabPadding, tab.getPaddingTop(), tabPadding, tab.getPaddingBottom());
            tab.setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        if (viewPager != null && currentTab >= 0 && currentTab < getTabCount()) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
    }

    public void setOnPageChangeCallBack(OnPageChangeCallBack callBack) {
        this.callBack = callBack;
    }

    private void select(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) updateTab(tabsContainer.getChildAt(i), i == position);
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (indicatorColor == 0 || tab == null) return;
        indicatorPaint.setColor(indicatorColor);
        float density = getResources().getDisplayMetrics().density;
        float w = Math.min(tab.getWidth() / 2f, 20 * density);
        float cx = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRect(cx - w / 2, getHeight() - 3 * density, cx + w / 2, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // In this stub the indicator does not follow positionOffset and only jumps when a page is
        // selected, whereas the library's SlidingTabLayout redraws it between tabs while the page
        // scrolls.
        if (callBack != null) callBack.onPageScrolledEvent(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        if (callBack != null) callBack.onPageSelectedEvent(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (callBack != null) callBack.onPageScrollStateChangedEvent(state);
    }
}
