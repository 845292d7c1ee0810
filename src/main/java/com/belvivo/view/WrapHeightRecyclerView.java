/*
 * A RecyclerView that measures to the full height of its content rather than the height offered by
 * its parent.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class WrapHeightRecyclerView extends RecyclerView {

    public WrapHeightRecyclerView(Context context) {
        super(context);
    }

    public WrapHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry in the bits left
        // after the mode. With AT_MOST, the view takes its content height, and the parent's height
        // limit is ignored.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec,expandSpec);
    }
}
