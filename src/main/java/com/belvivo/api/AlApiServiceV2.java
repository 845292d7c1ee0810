/*
 * Retrofit interface for the two password-reset calls. Each posts a JSON RequestBody built by the
 * caller and emits the reply as an untyped HttpResult once subscribed.
 */
package com.belvivo.api;

import com.belvivo.net.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AlApiServiceV2 {

    /**
     * This is a literal host, not the ApiConfig.NET_API_URL that OrderApiService and YylApiService
     * use. It only takes effect if the Retrofit builder is given it.
     */
    String BASE_URL = "https://api.mall.example";

    //    手机验证码重置密码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/resetPass")
    Observable<HttpResult> resetPass(@Body RequestBody obj);

    //    邮箱验证码重置子账号密码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/resetSubPass")
    Observable<HttpResult> resetSubPass(@Body RequestBody obj);
}
