// Plain stand-in of the V5KF customer-service SDK: there is no chat service here; init fails
// with "not available" and opening the chat screen only says so.
package com.v5kf.client.lib;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.v5kf.client.lib.callback.V5InitCallback;
import com.v5kf.client.lib.entity.V5Message;
import com.v5kf.client.ui.callback.ChatActivityFuncIconClickListener;
import com.v5kf.client.ui.callback.OnChatActivityListener;
import com.v5kf.client.ui.callback.OnURLClickListener;
import com.v5kf.client.ui.callback.UserWillSendMessageListener;

public class V5ClientAgent {
    public enum ClientOpenMode { clientOpenModeDefault }

    public enum ClientLinkType { clientLinkTypeArticle, clientLinkTypeURL }

    public enum ClientServingStatus { clientServingStatusRobot, clientServingStatusQueue, clientServingStatusWorker, clientServingStatusInTrust }

    private static final V5ClientAgent instance = new V5ClientAgent();

    public static V5ClientAgent getInstance() {
        return instance;
    }

    public static void init(Context context, String siteId, String appId, V5InitCallback callback) {
        if (callback != null) callback.onFailure("V5 chat not available");
    }

    public void startV5ChatActivityWithBundle(Context context, Bundle bundle) {
        Toast.makeText(context, "Customer service: not available", Toast.LENGTH_SHORT).show();
    }

    public void setChatActivityListener(OnChatActivityListener listener) {
    }

    public void setUserWillSendMessageListener(UserWillSendMessageListener listener) {
    }

    public void setURLClickListener(OnURLClickListener listener) {
    }

    public void setChatActivityFuncIconClickListener(ChatActivityFuncIconClickListener listener) {
    }

    public void transferHumanService(int sid, int gid) {
    }

    public void sendMessage(V5Message message, Object callback) {
    }
}
