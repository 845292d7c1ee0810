/*
 * An empty-state placeholder that only inflates my_empty_view into itself. The one- and
 * two-argument constructors delegate to the three-argument one, so the layout is inflated once
 * whichever constructor runs.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivo.R;

public class MyEmptyView extends FrameLayout {
    public MyEmptyView(@NonNull Context context) {
        this(context,null);
    }

    public MyEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setView(context);
    }

    private void setView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.my_empty_view,this);
    }
}
