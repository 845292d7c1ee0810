/*
 * Turns each custom push message into an app broadcast carrying the message text.
 */
package com.belvivo.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送的自定义消息：以应用内广播 com.belvivo.push.message（extra msg）交给 MainActivity 弹窗显示
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // setPackage keeps the broadcast inside this app, so only its own receivers get the text.
        context.sendBroadcast(new Intent("com.belvivo.push.message")
                .setPackage(context.getPackageName())
                .putExtra("msg", customMessage.message));
    }
}
