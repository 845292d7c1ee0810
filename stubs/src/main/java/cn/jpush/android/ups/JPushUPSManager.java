// Plain stand-in of the JPush service SDK: turns the local push state on or off and answers done.
package cn.jpush.android.ups;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushUPSManager {
    public static void turnOnPush(Context context, UPSTurnCallBack callBack) {
        JPushInterface.resumePush(context);
        if (callBack != null) callBack.onResult(new TokenResult(0));
    }

    public static void turnOffPush(Context context, UPSTurnCallBack callBack) {
        JPushInterface.stopPush(context);
        if (callBack != null) callBack.onResult(new TokenResult(0));
    }
}
