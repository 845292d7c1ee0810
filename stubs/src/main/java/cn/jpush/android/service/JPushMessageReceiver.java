// Plain stand-in of the JPush service SDK: the app's push receiver type; with no push server here nothing reaches it.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** A custom (in-app) message from the push server. */
    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
