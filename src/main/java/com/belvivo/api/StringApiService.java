/*
 * Declares endpoints whose responses arrive as raw Strings, so the Retrofit instance needs a
 * converter that yields String, and callers parse the text themselves.
 */
package com.belvivo.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface StringApiService {
    String BASE_URL = "https://api.shop.example";

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("member/mobile/fastLogin")
    Observable<String> fastLogin(@Body RequestBody requestBody);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("member/auth/appAuthLogin")
    Observable<String> appAuthLogin(@Body RequestBody requestBody);

    @GET
    Observable<String> getIconLinkUrl(@Url String url);

    @GET("other/otherIndex/getProtmotionActivityProductByCategoryId")
    Observable<String> getPromotionPrdList(@Query("id") String id, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("other/tb/getTest")
    Observable<String> getTest();
}
