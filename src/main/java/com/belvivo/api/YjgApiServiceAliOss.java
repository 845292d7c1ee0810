/*
 * Fetches one path from a separate host, either as a raw String or parsed into a List of
 * AddressBean; Retrofit percent-encodes the path value, including any slash.
 */
package com.belvivo.api;

import com.calrolix.aljs.res.addresspicker.AddressBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 接口服务
 */
public interface YjgApiServiceAliOss {
    String BASE_URL = "http://assets.oss.example/";

    //获取国家地址
    @GET("/{path}")
    Observable<String> getCountryAddress2(@Path("path") String path);

    //获取国家地址
    @GET("/{path}")
    Observable<List<AddressBean>> getCountryAddress(@Path("path") String path);

}
