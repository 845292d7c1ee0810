// Small working replacement of RxEasyHttp: where requests start.
package com.zhouyou.http;

import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

/**
 * Needs no EasyHttp.init call before the first request, unlike RxEasyHttp, which throws when it
 * was not initialised.
 */
public final class EasyHttp {
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }
}
