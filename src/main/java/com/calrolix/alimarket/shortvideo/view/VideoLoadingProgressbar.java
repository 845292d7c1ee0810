/*
 * An indeterminate ProgressBar. The one-argument constructor delegates to the two-argument one,
 * which turns on indeterminate mode so the bar animates instead of showing a fraction.
 */
package com.calrolix.alimarket.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinner shown over a short video while it loads.
 */
public class VideoLoadingProgressbar extends ProgressBar {

    public VideoLoadingProgressbar(Context context) {
        this(context, null);
    }

    public VideoLoadingProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
