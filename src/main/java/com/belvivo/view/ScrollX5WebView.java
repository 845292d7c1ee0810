/*
 * A web view that decides, for each touch, whether its grandparent may take over the gesture. It
 * keeps the gesture while its content can scroll horizontally and lets go once the last
 * over-scroll hit a horizontal edge. getParent().getParent() must exist, or any touch throws.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import com.tencent.smtt.sdk.WebView;

public class ScrollX5WebView extends WebView {

    /**
     * Set from the horizontal clamp flag of the latest over-scroll and reset at the start of each
     * touch.
     */
    private boolean isScrollX = false;

    public ScrollX5WebView(Context context) {
        super(context);
    }

    public ScrollX5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ScrollX5WebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (MotionEventCompat.getPointerCount(motionEvent) == 1) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isScrollX = false;
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once an edge has been reached, the grandparent may intercept the move, for
                    // example to take a horizontal swipe.
                    getParent().getParent().requestDisallowInterceptTouchEvent(!isScrollX);
                    break;
                default:
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        } else {
            // Multi-finger gestures, such as a pinch, stay with this view.
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    protected void onOverScrolled(int i, int i2, boolean z, boolean z2) {
        super.onOverScrolled(i, i2, z, z2);
        // The third argument is the clampedX flag in the signature of View.onOverScrolled.
        this.isScrollX = z;
    }
}
