/*
 * Declares calls to a separate host for union/convert and union/query_goods, sending pub_id,
 * source and sid as query parameters on each call.
 */
package com.belvivo.api;

import com.belvivo.bean.DyGoodsBean;
import com.belvivo.bean.model.DyPrdDetailModel;
import com.belvivo.bean.model.DyPromoteUrlBean;
import com.belvivo.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TestApiService {
    /**
     * Differs from the base URLs of the other services; the two union/convert methods below send
     * identical parameters and differ only in the payload type the converter builds.
     */
    String BASE_URL = "http://api.act.jutuike.com/";

    //抖音购买链接
    @GET("union/convert")
    Observable<HttpResult<DyPromoteUrlBean>> getDyBuyUrl(@Query("pub_id") String pub_id, @Query("source") String source, @Query("goodsId") String goodsId, @Query("sid") String sid);

    //抖音商品详情
    @GET("union/convert")
    Observable<HttpResult<DyPrdDetailModel>> getDyPrdDetail(@Query("pub_id") String pub_id, @Query("source") String source, @Query("goodsId") String goodsId, @Query("sid") String sid);

    @GET("union/query_goods")
    Observable<HttpResult<List<DyGoodsBean>>> getDyIndexGoods(@Query("pub_id") String pub_id, @Query("source") String source, @Query("cat") String cat, @Query("page") String page, @Query("pageSize") String pageSize);

}
