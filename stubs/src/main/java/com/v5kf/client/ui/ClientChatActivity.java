// Plain stand-in of the V5KF customer-service SDK: the chat screen (never opened here).
package com.v5kf.client.ui;

import android.app.Activity;

public class ClientChatActivity extends Activity {
    public void setChatTitle(String title) {
        setTitle(title);
    }
}
