/*
 * Measures the swipe list with an almost unbounded AT_MOST height, so it takes the full height of
 * its content and the enclosing scroll layout does the scrolling.
 */
package com.belvivo.swipe.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随全部内容的 SwipeRecyclerView（嵌在滚动布局中用）
 */
public class WrapHeightSwipeRecyclerView extends SwipeRecyclerView {

    public WrapHeightSwipeRecyclerView(Context context) {
        super(context);
    }

    public WrapHeightSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The shift keeps the size clear of the two top bits that MeasureSpec uses for the mode.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
