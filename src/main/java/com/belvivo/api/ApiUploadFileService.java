/*
 * Sends multipart uploads of images, video files and video covers, JSON posts that create, submit
 * and check recharge orders, and a team-size lookup. Upload replies come back as a String, or a
 * list of Strings, inside HttpResult. getTeamTotalNumber instead parses straight into its own
 * bean.
 */
package com.belvivo.api;

import com.belvivo.bean.RechargeSubmitBean;
import com.belvivo.bean.ShortVideoUploadResultBean;
import com.belvivo.mine.bean.YsyKeHuSphereInfoBean;
import com.belvivo.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiUploadFileService {

    /**
     * This is the same API host as the other member and order services. Retrofit uses it only if
     * the client builder is given it.
     */
    String BASE_URL = ApiConfig.NET_API_URL;

    /**
     * Retrofit turns each map entry into one form-data part named by its key, and takes that
     * part's media type from its RequestBody. A null map, key or value makes Retrofit throw
     * IllegalArgumentException before any request is sent.
     */
    @Multipart
    @POST("member/upload/uploadManyHeadImg")
    Observable<HttpResult<List<String>>> uploadManyHeadImg(@PartMap Map<String, RequestBody> params);

    /**
     * Handles parts the same way as uploadManyHeadImg, but the reply holds a single String.
     */
    @Multipart
    @POST("member/upload/uploadHeadImg")
    Observable<HttpResult<String>> upLoadImage(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("member/member/upload")
    Observable<HttpResult<String>> uploadOnlyImg(@PartMap Map<String, RequestBody> params);

    /**
     * 上传图片
     */
    @Multipart
    @POST("member/upload/upload")
    Observable<HttpResult<String>> upload(@PartMap Map<String, RequestBody> params);

    /**
     * 创建充值订单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("order/yjgRecharge/rechargeOrder")
    Observable<HttpResult<String>> yjgRechargeOrder(@Body RequestBody route);

    /**
     * 提交充值订单
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("order/yjgRecharge/submitYjgRechargeOrder")
    Observable<HttpResult<RechargeSubmitBean.DataBean>> submitYjgRechargeOrder(@Body RequestBody route);

    /**
     * 校验外汇充值订单是否超过限额
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("order/yjgRecharge/yjgRechargeNegotiationPayVerify")
    Observable<HttpResult<String>> yjgRechargeNegotiationPayVerify(@Body RequestBody route);

    /**
     * 上传本地视频
     */
    @Multipart
    @POST("video/video/uploadsVideoFile")
    Observable<HttpResult<ShortVideoUploadResultBean>> uploadsVideoFile(@PartMap Map<String, RequestBody> params);

    /**
     * 上传视频封面
     */
    @Multipart
    @POST("video/video/uploadsCover")
    Observable<HttpResult<String>> uploadsCover(@PartMap Map<String, RequestBody> params);

    //团队总人数
    @GET("member/member/getTeamTotalNumber")
    Observable<YsyKeHuSphereInfoBean> getTeamTotalNumber(@Query("memberId") String memberId);
}
