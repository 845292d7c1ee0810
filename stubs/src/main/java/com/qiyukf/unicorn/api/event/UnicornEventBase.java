// Plain stand-in of the Qiyu (NetEase) customer-service SDK: an app handler of an SDK event.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T entry, Context context, EventCallback<T> callback);

    default boolean onDenyEvent(Context context, T entry) {
        return false;
    }

    default void onGrantEvent(Context context, T entry) {
    }
}
