/*
 * A ViewPager whose height follows the current page whenever the parent leaves the height open.
 */
package com.belvivo.view.flexpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页变化的 ViewPager（适配器需为 FlexPagerAdapter）
 */
public class FlexViewPager extends ViewPager {

    public FlexViewPager(Context context) {
        this(context, null);
    }

    public FlexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each page change asks for a new layout, so the height is measured again for the newly
        // selected page.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact parent height, a non-Flex adapter or no pages leave normal measuring. Otherwise
        // the page is measured at the given width with unlimited height, and that height becomes
        // exact.
        if (getAdapter() instanceof FlexPagerAdapter && getAdapter().getCount() > 0
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            View page = ((FlexPagerAdapter) getAdapter()).getView(getCurrentItem());
            if (page != null) {
                page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
