package com.calrolix.lib.base.util;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a screen by its route path, e.g. "/app/yjg/SettingActivity", through ARouter.
 */
public class ARouterUtils {

    public static void navigation(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void navigation(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /**
     * Started for a result: the answer comes back to activity.onActivityResult with requestCode.
     */
    public static void navigation(String path, Bundle bundle, Activity activity, int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }
}
