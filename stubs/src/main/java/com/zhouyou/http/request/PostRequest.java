// Small working replacement of RxEasyHttp: a POST request (a JSON body from upJson, else empty).
package com.zhouyou.http.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        MediaType type = MediaType.parse(json != null ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded");
        return builder.post(RequestBody.create(type, json != null ? json : ""));
    }
}
