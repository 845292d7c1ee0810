/*
 * OkHttp interceptor that logs each request before passing it down the chain, and the response
 * after it returns, through android.util.Log with the Builder's priority and tags. Level BASIC
 * logs the request line, status and elapsed time, HEADERS adds headers, and BODY adds bodies. The
 * Builder is kept by reference, so calling its setters after build() changes the behaviour of
 * interceptors already built.
 */
package com.belvivo.util.net.logging;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 网络请求日志拦截器，用 Builder 设置是否打印、等级、Log 类型和 tag
 */
public class LoggingInterceptor implements Interceptor {

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With logging off the request passes straight through, with no body copy and no timing.
        if (!builder.loggable || builder.level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder req = new StringBuilder(request.method()).append(' ').append(request.url());
        if (builder.level != Level.BASIC) {
            req.append('\n').append(request.headers());
        }
        if (builder.level == Level.BODY && request.body() != null) {
            // writeTo serialises the body an extra time into the Buffer before the real send.
            // readUtf8 decodes it as UTF-8 whatever its content type.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        Log.println(builder.type, builder.requestTag, req.toString());

        // The elapsed time covers only chain.proceed, meaning the network and later interceptors,
        // not the logging work above.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        StringBuilder res = new StringBuilder().append(response.code()).append(' ')
                .append(request.url()).append(" (").append(ms).append("ms)");
        if (builder.level != Level.BASIC) {
            res.append('\n').append(response.headers());
        }
        if (builder.level == Level.BODY && response.body() != null) {
            // peekBody copies without consuming the body, so the caller can still read it. Bodies
            // over 1,048,576 bytes are logged truncated.
            res.append('\n').append(response.peekBody(1024 * 1024).string());
        }
        Log.println(builder.type, builder.responseTag, res.toString());
        return response;
    }

    public static class Builder {
        private boolean loggable;
        /**
         * loggable defaults to false, so nothing is logged unless it is switched on explicitly.
         */
        private Level level = Level.BASIC;
        private int type = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * @param type android.util.Log 的优先级，例如 Log.INFO(4)
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
