/*
 * Makes a ViewPager that follows swipes from the start by turning on NoScrollViewPager's flag;
 * setCanScroll(false) can still turn it off later.
 */
package com.calrolix.lib.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * NoScrollViewPager whose swiping is on from the start.
 */
public class CanScrollViewPager extends NoScrollViewPager {

    public CanScrollViewPager(Context context) {
        this(context, null);
    }

    public CanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanScroll(true);
    }
}
