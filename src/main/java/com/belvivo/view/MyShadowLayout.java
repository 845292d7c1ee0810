/*
 * A ShadowLayout that each of its constructors makes non-clickable.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lihang.ShadowLayout;

public class MyShadowLayout extends ShadowLayout {

    public MyShadowLayout(Context context) {
        super(context);
        init();
    }

    public MyShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public MyShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Runs after the ShadowLayout constructor, so it overrides any clickable state set during
        // construction.
        setClickable(false);
    }
}
