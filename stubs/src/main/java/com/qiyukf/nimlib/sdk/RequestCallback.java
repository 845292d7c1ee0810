// Plain stand-in of the Qiyu (NetEase) customer-service SDK: result of an SDK call.
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
