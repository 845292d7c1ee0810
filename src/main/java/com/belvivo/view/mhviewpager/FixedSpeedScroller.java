/*
 * A Scroller whose scrolls always last the duration given to its constructor. Both startScroll
 * overloads replace the requested duration, or supply one where none was passed.
 */
package com.belvivo.view.mhviewpager;

import android.content.Context;
import android.widget.Scroller;

/**
 * ViewPager 翻页用的 Scroller，每次滚动都用固定的时长
 */
public class FixedSpeedScroller extends Scroller {
    private final int mDuration;

    public FixedSpeedScroller(Context context, int duration) {
        super(context);
        this.mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
