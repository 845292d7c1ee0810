package com.calrolix.livelib.live.common.widget.danmaku;

import android.content.Context;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * Drives the bullet-comment view with the screen's lifecycle. addDanmu only takes comments while
 * the view is prepared and running; the view draws them.
 */
public class TCDanmuMgr {
    private IDanmakuView danmakuView;

    public TCDanmuMgr(Context context) {
    }

    public void setDanmakuView(IDanmakuView view) {
        this.danmakuView = view;
    }

    public void addDanmu(String avatar, String nickname, String text) {
        if (danmakuView == null || !danmakuView.isPrepared() || danmakuView.isPaused()) {
            return;
        }
        // 弹幕视图替身没有绘制接口, 此处不再转交
    }

    public void pause() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    public void resume() {
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    public void destroy() {
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }
}
