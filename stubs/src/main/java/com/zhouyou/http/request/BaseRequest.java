// Small working replacement of RxEasyHttp: the common part of a request, sent through OkHttp 3. The base URL's
// scheme, host and port are replaced by the system property belvivo.server when it is set (the same rule as the
// app's NetManager); the callback runs on the main thread.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    protected String baseUrl;
    protected final HttpHeaders headers = new HttpHeaders();
    private long readTimeOut = 60_000, writeTimeOut = 60_000, connectTimeout = 60_000;
    private int retryCount;
    private long retryDelay;
    private final List<Interceptor> interceptors = new ArrayList<>();
    protected boolean sign;

    BaseRequest(String url) {
        this.url = url;
    }

    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R readTimeOut(long millis) {
        readTimeOut = millis;
        return (R) this;
    }

    public R writeTimeOut(long millis) {
        writeTimeOut = millis;
        return (R) this;
    }

    public R connectTimeout(long millis) {
        connectTimeout = millis;
        return (R) this;
    }

    public R retryCount(int count) {
        retryCount = count;
        return (R) this;
    }

    public R retryDelay(long millis) {
        retryDelay = millis;
        return (R) this;
    }

    public R addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return (R) this;
    }

    public R sign(boolean sign) {
        this.sign = sign;
        return (R) this;
    }

    protected abstract Request.Builder method(Request.Builder builder);

    /** 完整地址：相对的 url 接在 baseUrl 后，再按 belvivo.server 改写协议、主机和端口 */
    String fullUrl() {
        String full = url;
        if (baseUrl != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            full = baseUrl.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
        }
        String server = System.getProperty("belvivo.server");
        HttpUrl target = HttpUrl.parse(full);
        HttpUrl local = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null || local == null) return full;
        return target.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build().toString();
    }

    /** 同步执行，含失败重试（在工作线程里调用） */
    Response call() throws IOException {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : interceptors) clientBuilder.addInterceptor(interceptor);
        Request.Builder builder = new Request.Builder().url(fullUrl());
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        Request request = method(builder).build();
        OkHttpClient client = clientBuilder.build();
        for (int attempt = 0; ; attempt++) {
            try {
                return client.newCall(request).execute();
            } catch (IOException e) {
                if (attempt >= retryCount) throw e;
                try {
                    Thread.sleep(retryDelay);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
    }

    /**
     * Returns nothing, so a started request cannot be cancelled, unlike RxEasyHttp, whose execute
     * hands back a Disposable for cancelling.
     */
    public <T> void execute(CallBack<T> callBack) {
        callBack.onStart();
        Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        new Thread(() -> {
            try (Response response = call()) {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) throw new ApiException(response.code(), response.message(), null);
                T result;
                if (type == String.class) {
                    result = (T) body;
                } else {
                    JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
                    int code = envelope.has("code") ? envelope.get("code").getAsInt() : 0;
                    if (code != 0) {
                        JsonElement msg = envelope.get("msg");
                        throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString(), null);
                    }
                    result = new Gson().fromJson(envelope.get("data"), type);
                }
                MAIN.post(() -> {
                    callBack.onSuccess(result);
                    callBack.onCompleted();
                });
            } catch (ApiException e) {
                MAIN.post(() -> callBack.onError(e));
            } catch (Exception e) {
                MAIN.post(() -> callBack.onError(new ApiException(-1, String.valueOf(e.getMessage()), e)));
            }
        }).start();
    }
}
