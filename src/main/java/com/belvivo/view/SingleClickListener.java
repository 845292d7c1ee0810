/*
 * Filters clicks before they reach onSingleClick. ButtonUtil.isFastDoubleClick, keyed by the view
 * id, drops rapid repeats. When mustLogin is set, which the no-argument constructor does, a
 * logged-out user gets a LoginEvent posted instead of the click.
 */
package com.belvivo.view;

import android.view.View;

import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.bean.msg.LoginEvent;
import com.belvivo.util.ButtonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 单独点击事件（防止条目快速点击）
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private boolean mustLogin;//是否必须登录


    //是否必须登录 true必须登录/false无需登录
    public SingleClickListener(boolean mustLogin) {
        this.mustLogin = mustLogin;
    }

    //默认 必须登录
    public SingleClickListener() {
        this.mustLogin = true;
    }

    @Override
    public void onClick(View view) {
        if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        if (mustLogin) {
            //检测是否已经登录
            if (!TCUserMgr.getInstance().isLogin()) {
                // The click is dropped, not queued, so nothing runs after the user logs in.
                EventBus.getDefault().post(new LoginEvent());
                return;
            }
        }
        onSingleClick(view);
    }

    protected abstract void onSingleClick(View view);

}
