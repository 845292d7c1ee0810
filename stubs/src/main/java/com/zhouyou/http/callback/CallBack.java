// Small working replacement of RxEasyHttp: result of a request, on the main thread. T = String gives the raw body;
// any other T is the "data" of the {code, msg, data} envelope (code 0 = success).
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class CallBack<T> {
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
