/*
 * RecyclerView subclass that only forwards its constructors and declares a tab click callback
 * interface. It adds no behavior of its own.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平台首页的标签列表（标签项为 VhPlatformIndexTabItem）
 */
public class PlatformIndexRvTab extends RecyclerView {

    public PlatformIndexRvTab(Context context) {
        super(context);
    }

    public PlatformIndexRvTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 标签点击回调
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
