/*
 * Declares Retrofit endpoints for member data: refunds, fans, wallet logs, messages, collected
 * products and course lists. Each method returns an RxJava Observable, so a request is sent only
 * when it is subscribed. The implementation comes from a Retrofit instance that has an RxJava 2
 * call adapter.
 */
package com.belvivo.api;

import com.belvivo.bean.BusinessCollegeDetailBean;
import com.belvivo.bean.CollectPrdBean;
import com.belvivo.bean.FansDetailBean;
import com.belvivo.bean.HandbagVipFansBean;
import com.belvivo.bean.IncomeExpensesBean;
import com.belvivo.bean.MyFansInfoBean;
import com.belvivo.bean.MyMessageBean;
import com.belvivo.bean.MyRefundBean;
import com.belvivo.bean.RefundDetailBean;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.bean.model.SearchPddPrdModel;
import com.belvivo.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 我的模块
 */
public interface MineApiService {
    /**
     * Implicitly public static final; OtherApiService and StringApiService declare the same value.
     */
    String BASE_URL = "https://api.shop.example";

    /**
     * Parses the body straight into MyRefundBean with no HttpResult envelope; a null pageNo or
     * pageSize is left out of the query.
     */
    @GET("order/order/refundOrderList")
    Observable<MyRefundBean> refundOrderList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("member/memberCenter/queryFansList")
    Observable<MyFansInfoBean> queryFansList();

    /**
     * Three methods share this path: this one sends paging only, the next adds memberFeeRuleId,
     * and the third reads the response as HandbagVipFansBean.
     */
    @GET("member/memberCenter/queryFansList2")
    Observable<HttpResult<MyFansInfoBean>> getAllFansList2(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //我的粉丝
    @GET("member/memberCenter/queryFansList2")
    Observable<HttpResult<MyFansInfoBean>> getAllFansList2ById(@Query("memberFeeRuleId") String memberFeeRuleId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //粉丝明细
    @GET("member/memberCenter/queryFansList2")
    Observable<HttpResult<HandbagVipFansBean>> getHandbagVipFans(@Query("memberFeeRuleId") String memberFeeRuleId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("order/order/refundInfo/{id}")
    Observable<RefundDetailBean> refundInfo(@Path("id") String orderRefundLogId);

    /**
     * A raw HttpResult gives the converter no payload type; a null id makes Retrofit throw
     * IllegalArgumentException before any request is made.
     */
    @GET("order/order/cancelRefundOrder/{id}")
    Observable<HttpResult> cancelRefundOrder(@Path("id") String orderRefundLogId);


    @GET("member/memberCenter/newRetailWalletHistory")
    Observable<IncomeExpensesBean> newRetailWalletHistory(@Query("pageNo") String page, @Query("pageSize") String pageSize);

    //获取钱包充值记录
    @GET("member/wallet/getWalletLog")
    Observable<IncomeExpensesBean> getWalletRechargeLog(@Query("type") String type, @Query("month") String month, @Query("pageNo") String page, @Query("pageSize") String pageSize);

    //获取余额明细数据
    @GET("member/wallet/getWalletLog")
    Observable<IncomeExpensesBean> getWalletLog(@Query("pageNo") String page, @Query("pageSize") String pageSize);

    @GET("member/member/memberMessage")
    Observable<MyMessageBean> memberMessageList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * The leading slash resolves from the host root and drops any path in the base URL; with the
     * base URL above, both forms give the same address.
     */
    @GET("/member/memberCenter/feesDesc/{memberId}")
    Observable<FansDetailBean> feesDesc(@Path("memberId") String memberId);

    /**
     * Takes no parameters, so Retrofit sends this POST with an empty body.
     */
    @POST("goods/collect/productCollectList")
    Observable<HttpResult<CollectPrdBean>> productCollectList();

    @GET("other/jd/getMoreVideoGoodsList")
    Observable<HttpResult<SearchJdPrdModel>> getMoreVideoGoodsList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("other/pdd/getMoreSkillList")
    Observable<HttpResult<List<SearchPddPrdModel>>> getMoreSkillList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("/member/course/listCourseClass")
    Observable<HttpResult<List<BusinessCollegeDetailBean>>> listCourseDetail(@Query("id") String columnCourseId);

}
