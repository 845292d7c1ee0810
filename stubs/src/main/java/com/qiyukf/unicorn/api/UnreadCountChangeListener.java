// Plain stand-in of the Qiyu (NetEase) customer-service SDK: unread message count changes.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
