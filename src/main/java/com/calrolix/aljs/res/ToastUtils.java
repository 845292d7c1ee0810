package com.calrolix.aljs.res;

import android.content.Context;

/**
 * Toast entry of the live module; it shows through the app's ToastUtils.
 */
public class ToastUtils {
    private static final ToastUtils instance = new ToastUtils();

    public static ToastUtils getInstance(Context context) {
        return instance;
    }

    public void show(CharSequence msg) {
        com.calrolix.lib.base.util.ToastUtils.getInstance().show(msg);
    }
}
