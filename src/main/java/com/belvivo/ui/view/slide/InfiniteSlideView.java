/*
 * A horizontal carousel that snaps the nearest item to the centre and reports, for every child on
 * screen, how far its centre is from the view's centre. The report goes to the SlideViewListener
 * after each scroll step, after each layout, and once when the listener is set, so a new listener
 * sees the current positions straight away.
 */
package com.belvivo.ui.view.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.ui.view.slide.listener.SlideViewListener;

/**
 * 横向无限轮播列表（适配器给出很大的条目数，按位置取模）：停下时条目居中，滚动中把每个条目到中心的距离交给 SlideViewListener
 */
public class InfiniteSlideView extends RecyclerView {
    private SlideViewListener mSlideViewListener;

    public InfiniteSlideView(@NonNull Context context) {
        this(context, null);
    }

    public InfiniteSlideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                notifySlide();
            }
        });
    }

    public void setSlideViewListener(SlideViewListener listener) {
        this.mSlideViewListener = listener;
        notifySlide();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        notifySlide();
    }

    private void notifySlide() {
        if (mSlideViewListener == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // At least 1, so a child that has not been measured yet does not cause a division by
            // zero.
            float width = Math.max(1, child.getWidth());
            // The distance from the centre is measured in child widths and capped at 1. For
            // example, a 300-px child whose centre is 150 px off gives 0.5 and the flag is true,
            // while a centred child gives 0 and the flag is false.
            float scale = Math.min(1f, Math.abs((child.getLeft() + child.getRight()) / 2f - center) / width);
            mSlideViewListener.scroll(child, scale, scale >= 0.5f);
        }
    }
}
