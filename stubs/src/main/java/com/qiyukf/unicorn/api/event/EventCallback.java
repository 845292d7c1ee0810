// Plain stand-in of the Qiyu (NetEase) customer-service SDK: lets an event handler tell the SDK to go on.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T entry);
}
