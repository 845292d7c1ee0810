/*
 * Fetches a bank list from whatever URL path the caller supplies and parses it straight into
 * BankListInfo entries.
 */
package com.belvivo.api;

import com.belvivo.bean.BankListInfoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EmptyBaseUrlApiService {

    String BASE_URL = "";

    /**
     * encoded = true keeps slashes in the argument from being percent-encoded.
     */
    @GET("{path}")
    Observable<List<BankListInfoBean.BankListInfo>> getBanksWorld(@Path(value = "path", encoded = true) String path);
}
