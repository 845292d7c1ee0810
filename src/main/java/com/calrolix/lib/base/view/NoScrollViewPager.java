/*
 * Lets code switch pages while a flag that starts false decides whether touch is handled: while it
 * is off, intercept and touch both return false, so swipes go to the children or are dropped, and
 * setCurrentItem still changes the page.
 */
package com.calrolix.lib.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that does not follow swipes until setCanScroll(true); setCurrentItem always works.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean canScroll;

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while the flag is off ViewPager's drag tracking never receives
        // the event.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
