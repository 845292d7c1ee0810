/*
 * Adds to DragFloatButtonLive only a way to hide the float icon while the button itself stays, and
 * the inherited show methods reveal it again.
 */
package com.belvivo.view;

import android.content.Context;

import com.calrolix.lib.base.util.ViewUtil;

/**
 * 直播页（弧形菜单版）的悬浮按钮：弧形菜单显示时把按钮隐藏
 */
public class DragFloatButtonLive2 extends DragFloatButtonLive {

    public DragFloatButtonLive2(Context context) {
        super(context);
    }

    /**
     * 隐藏按钮图标（窗口仍在），showAddShortVideoBtn 或 showStartLiveBtn 会重新显示
     */
    public void goneFloatBtn() {
        ViewUtil.goneViews(getFloatIcon());
    }
}
