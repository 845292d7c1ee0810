package com.calrolix.lib.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Tab title text; its letter spacing is set by the tab layouts that hold it.
 */
public class TextViewSpace extends AppCompatTextView {

    public TextViewSpace(Context context) {
        super(context);
    }

    public TextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
