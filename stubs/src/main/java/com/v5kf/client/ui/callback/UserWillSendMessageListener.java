// Plain stand-in of the V5KF customer-service SDK: lets the app change a message before it is sent.
package com.v5kf.client.ui.callback;

import com.v5kf.client.lib.entity.V5Message;

public interface UserWillSendMessageListener {
    V5Message onUserWillSendMessage(V5Message message);
}
