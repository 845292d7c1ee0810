// Plain stand-in of the Qiyu (NetEase) customer-service SDK: there is no chat service here; user info is
// kept, the unread count stays 0, and opening the chat only says it is not available.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {
    private static boolean init;
    private static YSFUserInfo userInfo;
    private static final List<UnreadCountChangeListener> listeners = new ArrayList<>();

    public static void initSdk() {
        init = true;
    }

    public static boolean isInit() {
        return init;
    }

    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        if (!init) return false;
        userInfo = info;
        if (callback != null) callback.onSuccess(null);
        return true;
    }

    public static void logout(RequestCallback<Void> callback) {
        userInfo = null;
        if (callback != null) callback.onSuccess(null);
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, title + ": not available", Toast.LENGTH_SHORT).show();
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) listeners.add(listener);
        else listeners.remove(listener);
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static IMMessage queryLastMessage() {
        return null;
    }
}
