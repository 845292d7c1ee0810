// Plain stand-in of the V5KF customer-service SDK: tap on a function icon of the chat screen.
package com.v5kf.client.ui.callback;

public interface ChatActivityFuncIconClickListener {
    boolean onChatActivityFuncIconClick(String tag);
}
