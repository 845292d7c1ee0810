/*
 * Returns EasyHttp GET and POST request builders with an ApiHeaderInterceptor already attached, so
 * callers only add parameters and execute. Each call creates a new interceptor.
 */
package com.belvivo.util.net;

import com.belvivo.util.ApiHeaderInterceptor;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

/**
 * EasyHttp 请求入口，与 Retrofit 接口一样带上公共请求头（ApiHeaderInterceptor）
 */
public class HttpManager {

    public static GetRequest get(String url) {
        return EasyHttp.get(url).addInterceptor(new ApiHeaderInterceptor());
    }

    public static PostRequest post(String url) {
        return EasyHttp.post(url).addInterceptor(new ApiHeaderInterceptor());
    }
}
