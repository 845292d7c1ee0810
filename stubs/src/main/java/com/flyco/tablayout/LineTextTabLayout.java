// Small working replacement of FlycoTabLayout: the app's own LineTextTabLayout, text tabs with a line under the
// selected one.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class LineTextTabLayout extends SlidingTabLayout {
    public LineTextTabLayout(Context context) {
        super(context);
    }

    public LineTextTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
