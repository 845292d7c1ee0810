/*
 * Fetches three static bank-code JSON files from a separate asset host, each parsed directly into
 * a list of BankListInfo with no HttpResult wrapper.
 */
package com.belvivo.api;

import com.belvivo.bean.BankListInfoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface AliYunApiService {

    String BASE_URL = "http://assets.shop.example";

    @GET("miniapp-commom/json/banks-code.json")
    Observable<List<BankListInfoBean.BankListInfo>> getBanks();

    @GET("miniapp-commom/json/banks-maya-code.json")
    Observable<List<BankListInfoBean.BankListInfo>> getBanksMs();

    @GET("miniapp-commom/json/banks-yn-code.json")
    Observable<List<BankListInfoBean.BankListInfo>> getBanksVi();

}
