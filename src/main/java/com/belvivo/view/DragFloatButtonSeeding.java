/*
 * DragFloatButtonHome subclass with one fixed icon, set in the constructor, and a single click
 * action passed to an optional listener.
 */
package com.belvivo.view;

import android.content.Context;
import android.view.View;

import com.belvivo.R;

/**
 * 种草页的悬浮按钮（发种草）：拖动、贴边和显示位置同 DragFloatButtonHome
 */
public class DragFloatButtonSeeding extends DragFloatButtonHome {
    private OnDragButtonSeedingClickListener mOnDragButtonSeedingClickListener;

    public DragFloatButtonSeeding(Context context) {
        super(context);
        // The icon view comes from the superclass layout by id ic_add_home and is not stored,
        // since its image never changes after construction.
        HGifImageView ivFloatIcon = findViewById(R.id.ic_add_home);
        ivFloatIcon.display(R.drawable.icon_add_seeding, R.drawable.bg_image_transparent, null);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mOnDragButtonSeedingClickListener != null) {
                    mOnDragButtonSeedingClickListener.onAddSeedingClick(v);
                }
            }
        });
    }

    /**
     * 在屏幕右下角显示
     */
    public void showFloat() {
        showFloat(0);
    }

    public void setOnDragButtonSeedingClickListener(OnDragButtonSeedingClickListener listener) {
        mOnDragButtonSeedingClickListener = listener;
    }

    public interface OnDragButtonSeedingClickListener {
        void onAddSeedingClick(View view);
    }
}
