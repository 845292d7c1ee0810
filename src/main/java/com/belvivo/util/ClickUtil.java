/*
 * Opens the e-commerce payment zone page, sending unauthenticated users to login instead.
 */
package com.belvivo.util;

import android.app.Activity;
import android.content.Intent;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.bean.msg.LoginEvent;
import com.belvivo.ui.activity.PaymentZoneActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 菜单点击跳转
 */
public class ClickUtil {

    /**
     * 电商货款专区，无转场动画；未登录时去登录
     */
    public static void goEcPaymentNoAnim(Activity activity) {
        // Logged-out users trigger a LoginEvent through EventBus instead of opening the page.
        if (!TCUserMgr.getInstance().isLogin()) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        if (activity == null) {
            // Without an Activity, the page is opened by its ARouter path, so no transition
            // override is applied.
            ARouterUtils.navigation("/app/yjg/PaymentZoneActivity");
        } else {
            activity.startActivity(new Intent(activity, PaymentZoneActivity.class));
            // Called right after startActivity to replace the open animation with none.
            activity.overridePendingTransition(0, 0);
        }
    }
}
