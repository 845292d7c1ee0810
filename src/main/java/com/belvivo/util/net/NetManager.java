/*
 * Builds and caches Retrofit service proxies. Each create method resolves a base URL: the one
 * passed in, the service's BASE_URL field, or ApiConfig.NET_API_URL. It then rewrites that URL and
 * looks up a Retrofit keyed by kind plus final URL, so services share one Retrofit per URL and
 * kind. Scalars handles String and primitive return types, and Gson takes the rest except in the
 * string kind. The upload kind uses a client with longer read and write timeouts. The cache and
 * both lazily built clients are touched only inside the synchronized getRetrofit.
 */
package com.belvivo.util.net;

import com.calrolix.lib.base.util.LogUtils;
import com.belvivo.api.ApiConfig;
import com.belvivo.util.ApiHeaderInterceptor;
import com.belvivo.util.net.logging.Level;
import com.belvivo.util.net.logging.LoggingInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 服务的创建：每个 base URL 一个 Retrofit，RxJava2 返回 Observable，Gson/字符串解析
 */
public class NetManager {

    /**
     * 系统属性，例如 http://127.0.0.1:43210 。设置后所有 base URL 的协议、主机、端口都换成它（路径不变）
     */
    public static final String SERVER_PROPERTY = "belvivo.server";

    /**
     * Kind codes form part of the cache key and choose the converters and client.
     */
    private static final int KIND_OBJECT = 0;
    private static final int KIND_STRING = 1;
    private static final int KIND_UPLOAD = 2;

    private static class SingletonHolder {
        private static final NetManager INSTANCE = new NetManager();
    }

    public static NetManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Map<String, Retrofit> retrofitMap = new HashMap<>();
    private OkHttpClient client;
    private OkHttpClient uploadClient;

    /**
     * 按 belvivo.server 改写 url 的协议、主机和端口；未设置或 url 无法解析时原样返回
     */
    public static String rewriteBaseUrl(String url) {
        // The property is read on every call, so changing it later affects services created
        // afterwards. Proxies created earlier keep their base URL.
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = url == null ? null : HttpUrl.parse(url);
        HttpUrl local = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null || local == null) {
            return url;
        }
        // Only scheme, host and port are replaced; path and query stay. For example, https on host
        // A with path /api/, combined with a property of http on host B port 43210, gives http on
        // B:43210 with /api/. A property without a port yields its scheme's default port.
        return target.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build().toString();
    }

    /**
     * The variants without a URL read it from the service's BASE_URL field.
     */
    public <S> S createObject(Class<S> serviceClass) {
        return createObject(getBaseUrl(serviceClass), serviceClass);
    }

    public <S> S createObject(String baseUrl, Class<S> serviceClass) {
        return getRetrofit(baseUrl, KIND_OBJECT).create(serviceClass);
    }

    public <S> S createString(Class<S> serviceClass) {
        return createString(getBaseUrl(serviceClass), serviceClass);
    }

    public <S> S createString(String baseUrl, Class<S> serviceClass) {
        return getRetrofit(baseUrl, KIND_STRING).create(serviceClass);
    }

    public <S> S createUploadObject(Class<S> serviceClass) {
        return createUploadObject(getBaseUrl(serviceClass), serviceClass);
    }

    public <S> S createUploadObject(String baseUrl, Class<S> serviceClass) {
        return getRetrofit(baseUrl, KIND_UPLOAD).create(serviceClass);
    }

    /**
     * 接口里的 BASE_URL 字段，没有时用公网地址
     */
    private static String getBaseUrl(Class<?> serviceClass) {
        try {
            // Reads a public String field named BASE_URL by reflection. A missing field, an
            // instance field (null receiver), a non-String value or any other failure falls back
            // to ApiConfig.NET_API_URL.
            return (String) serviceClass.getField("BASE_URL").get(null);
        } catch (Exception e) {
            return ApiConfig.NET_API_URL;
        }
    }

    private synchronized Retrofit getRetrofit(String baseUrl, int kind) {
        String url = rewriteBaseUrl(baseUrl);
        // The key is the kind digit followed by the rewritten URL, so kind 1 with base URL U is
        // stored under "1" + U.
        String key = kind + url;
        Retrofit retrofit = retrofitMap.get(key);
        if (retrofit == null) {
            // Retrofit's baseUrl throws IllegalArgumentException to the caller for a URL that
            // cannot be parsed or does not end in '/'.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(kind == KIND_UPLOAD ? getUploadClient() : getClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create());
            // Converter order matters: scalars is tried first, so String and primitive return
            // types bypass Gson. The string kind has no Gson, so its services can only return
            // scalar types.
            if (kind != KIND_STRING) {
                builder.addConverterFactory(GsonConverterFactory.create());
            }
            retrofit = builder.build();
            retrofitMap.put(key, retrofit);
        }
        return retrofit;
    }

    /**
     * Built lazily and called only from the synchronized getRetrofit, so no separate lock is
     * taken.
     */
    private OkHttpClient getClient() {
        if (client == null) {
            client = newClientBuilder(30).build();
        }
        return client;
    }

    /**
     * 上传文件用更长的超时
     */
    private OkHttpClient getUploadClient() {
        if (uploadClient == null) {
            uploadClient = newClientBuilder(120).build();
        }
        return uploadClient;
    }

    private static OkHttpClient.Builder newClientBuilder(long timeoutSeconds) {
        // Connect timeout is 30 s for both clients, and only read and write use the argument (30
        // s, or 120 s for uploads). The header interceptor is added first, so the logger sees
        // requests with the headers already added. Logging is on only when LogUtils.IS_OPEN_LOG
        // equals 1.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new ApiHeaderInterceptor())
                .addInterceptor(new LoggingInterceptor.Builder()
                        .loggable(LogUtils.IS_OPEN_LOG == 1)
                        .setLevel(Level.BODY)
                        .log(4)
                        .request("Request")
                        .response("Response")
                        .build());
    }
}
