/*
 * Extends DragFloatButtonHome with a two-state icon. isStartLive records which icon is shown, and
 * the single click listener routes a tap to onStartLiveClick or onAddShortVideoClick to match. The
 * constructor sets the start-live state. The two show methods switch the state and the icon
 * together and make the icon visible again.
 */
package com.belvivo.view;

import android.content.Context;
import android.view.View;

import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;

/**
 * 直播页的悬浮按钮：拖动、贴边和显示位置同 DragFloatButtonHome，图标在“开播”和“发短视频”之间切换
 */
public class DragFloatButtonLive extends DragFloatButtonHome {
    private final HGifImageView ivFloatIcon;
    private boolean isStartLive;
    private OnDragButtonLiveClickListener mOnDragButtonLiveClickListener;

    public DragFloatButtonLive(Context context) {
        super(context);
        // Looked up in the view tree built by the superclass constructor.
        ivFloatIcon = findViewById(R.id.ic_add_home);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (mOnDragButtonLiveClickListener == null) {
                    return;
                }
                if (isStartLive) {
                    mOnDragButtonLiveClickListener.onStartLiveClick(v);
                } else {
                    mOnDragButtonLiveClickListener.onAddShortVideoClick(v);
                }
            }
        });
        // Initial state is start-live, so the icon and the click routing agree from construction.
        showStartLiveBtn();
    }

    /**
     * 在屏幕右下角显示
     */
    public void showFloat() {
        showFloat(0);
    }

    /**
     * 显示开播按钮
     */
    public void showStartLiveBtn() {
        // The state and icon change together. Showing the icon here undoes
        // DragFloatButtonLive2.goneFloatBtn.
        isStartLive = true;
        ViewUtil.showViews(ivFloatIcon);
        ivFloatIcon.display(R.drawable.icon_add_live, R.drawable.bg_image_transparent, null);
    }

    /**
     * 显示发短视频按钮
     */
    public void showAddShortVideoBtn() {
        isStartLive = false;
        ViewUtil.showViews(ivFloatIcon);
        ivFloatIcon.display(R.drawable.icon_add_short_video, R.drawable.bg_image_transparent, null);
    }

    /**
     * Package-private so DragFloatButtonLive2 can hide the icon.
     */
    HGifImageView getFloatIcon() {
        return ivFloatIcon;
    }

    public void setOnDragButtonLiveClickListener(OnDragButtonLiveClickListener listener) {
        mOnDragButtonLiveClickListener = listener;
    }

    public interface OnDragButtonLiveClickListener {
        void onStartLiveClick(View view);

        void onAddShortVideoClick(View view);
    }
}
