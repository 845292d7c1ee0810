// Small working replacement of RxEasyHttp: progress and end of a file download.
package com.zhouyou.http.callback;

public abstract class DownloadProgressCallBack<T> extends CallBack<T> {
    public abstract void update(long bytesRead, long contentLength, boolean done);

    /** @param path the saved file */
    public abstract void onComplete(String path);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onSuccess(T t) {
    }
}
