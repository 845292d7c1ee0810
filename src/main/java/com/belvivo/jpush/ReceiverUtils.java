/*
 * Wraps registering and unregistering broadcast receivers. The register call is chosen by Android
 * version, and unregistering a receiver that is not registered is tolerated.
 */
package com.belvivo.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 应用内广播的注册：Android 13 起动态注册须声明是否导出，这里注册为不导出
 */
public class ReceiverUtils {

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // API 33 added the flag form; older versions only have the two-argument call.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * 未注册过时忽略
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
