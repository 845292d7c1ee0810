/*
 * OkHttp interceptor that stamps every outgoing request with language, platform and app version
 * code headers. It adds a token header only when the logged-in user has a non-empty token. The
 * token is read fresh on each request, so a login or logout takes effect on the next call without
 * rebuilding the client.
 */
package com.belvivo.util;

import android.text.TextUtils;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 请求头拦截器
 */
public class ApiHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = TCUserMgr.getInstance().getUserToken();
        // header() replaces any existing value with the same name. With no token, the request
        // carries no token header at all rather than an empty one, and "" + turns the int version
        // code into a string.
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(chain.request()
                    .newBuilder()
                    .header("appLanguage", AppConfig.getInstance().getAppLanguage())
                    .header("os", "android")
                    .header("app_version", "" + AppUpdateUtils.getVersionCode(LibApplication.getInstance()))
                    .build());
        } else {
            return chain.proceed(chain.request()
                    .newBuilder()
                    .header("appLanguage", AppConfig.getInstance().getAppLanguage())
                    .header("token", token)
                    .header("os", "android")
                    .header("app_version", "" + AppUpdateUtils.getVersionCode(LibApplication.getInstance()))
                    .build());
        }
    }
}
