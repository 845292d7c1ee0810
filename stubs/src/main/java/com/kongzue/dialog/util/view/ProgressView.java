// Small working replacement of kongzue DialogV3: the circular progress view (an indeterminate spinner in the given colour).
package com.kongzue.dialog.util.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

public class ProgressView extends ProgressBar {
    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }

    /** @param colorRes the spinner's colour resource */
    public void setup(int colorRes) {
        setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes)));
    }
}
