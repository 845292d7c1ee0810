/*
 * Lets one listener follow the scroll position: each change is passed on, with the new and old
 * offsets, after NestedScrollView has handled it.
 */
package com.calrolix.lib.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that reports every scroll position change to one listener.
 */
public class DetailScrollView extends NestedScrollView {
    /**
     * Null until set; a new listener replaces the previous one, and null turns reporting off.
     */
    private onScrollChangedListener mOnScrollChangedListener;

    public DetailScrollView(Context context) {
        super(context);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(onScrollChangedListener listener) {
        this.mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    public interface onScrollChangedListener {
        void onScrollChanged(DetailScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
