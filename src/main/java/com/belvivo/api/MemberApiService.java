/*
 * Describes, as a Retrofit service interface, the HTTP calls for member accounts, wallets and
 * their histories, pickup stores, business cards, courses, order applications, live rooms and red
 * packets. Retrofit turns each abstract method into one request: the verb and relative path come
 * from its annotation, and each parameter is placed by @Query, @Path, @Field or @Body. Every
 * method returns an RxJava Observable that emits the decoded response body. The methods keep no
 * shared state and need no call order among themselves; the only shared value is the BASE_URL
 * constant.
 */
package com.belvivo.api;

import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.RegisterBean;
import com.belvivo.bean.AddressPurificationBean;
import com.belvivo.bean.BankListBean;
import com.belvivo.bean.BusinessCollegeChapterBean;
import com.belvivo.bean.BusinessCollegeDataBean;
import com.belvivo.bean.CheckAreaResultBean;
import com.belvivo.bean.CloudsBuyDhqListBean;
import com.belvivo.bean.CloudsBuySzqListBean;
import com.belvivo.bean.CloudsBuyThqListBean;
import com.belvivo.bean.CloudsBuyWdgxListBean;
import com.belvivo.bean.CloudsBuyXfjListBean;
import com.belvivo.bean.CloudsBuyXfqListBean;
import com.belvivo.bean.HandbagDetailListBean;
import com.belvivo.bean.HandbagInfoBean;
import com.belvivo.bean.HandbagLevelBean;
import com.belvivo.bean.HomeBannerBean;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.bean.HomeLivePrdBean;
import com.belvivo.bean.InviteRankListBean;
import com.belvivo.bean.LiveGetRedPacketBean;
import com.belvivo.bean.LivePlaybackPrdBean;
import com.belvivo.bean.LiveRoomListBean;
import com.belvivo.bean.LiveSendRedPacketBean;
import com.belvivo.bean.LowerLeverMembersBean;
import com.belvivo.bean.MyChildAccountBean;
import com.belvivo.bean.MyFansListBean;
import com.belvivo.bean.MyMessageBean;
import com.belvivo.bean.NewRetailRuleListBean;
import com.belvivo.bean.PhoneAreaCodeBean;
import com.belvivo.bean.SearchHandbagFansBean;
import com.belvivo.bean.SelfPickStoresListBean;
import com.belvivo.bean.ShareNodalBean;
import com.belvivo.bean.UpdateBean;
import com.belvivo.bean.UpdateUserBean;
import com.belvivo.bean.VisitingCardBean;
import com.belvivo.bean.YsyMessageBean;
import com.belvivo.bean.YsyMessageDetailBean;
import com.belvivo.bean.YsyMyDataBean;
import com.belvivo.bean.YsyMyKeHuListBean;
import com.belvivo.bean.YsyPointBean;
import com.belvivo.bean.model.CodeMsgBean;
import com.belvivo.bean.model.StringDataBean;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.mine.bean.CurrentWalletsBean;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.mine.bean.PaymentBalanceBean;
import com.belvivo.mine.bean.RetailWalletBean;
import com.belvivo.mine.bean.SelfEarningsBean;
import com.belvivo.mine.bean.StorePerformanceBean;
import com.belvivo.mine.bean.WalletsDataBean;
import com.belvivo.mine.bean.WithdrawDepositBalanceBean;
import com.belvivo.mine.bean.YsySphereInfoBean;
import com.belvivo.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MemberApiService {
    /**
     * Interface fields are implicitly public static final. Paths without a leading slash resolve
     * beneath whatever base URL Retrofit is built with, while the get_client_upgrade paths below
     * start with a slash and resolve from the host root. With a base that has no path segment,
     * like this one, both forms give the same URL.
     */
    String BASE_URL = "https://api.member.example";

    /**
     * Calls wrapped in HttpResult carry their payload as its type argument, here a list of
     * banners. If differentiate is null, Retrofit drops the query parameter instead of sending an
     * empty value.
     */
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<HomeBannerInfo>>> getHomeBg1BannerUrl(@Query("differentiate") String type);

    /**
     * 提现余额
     */
    @GET("member/memberCenter/queryWalletsFees")
    Observable<WithdrawDepositBalanceBean> queryWalletsFees();

    /**
     * Unlike the HttpResult-wrapped calls, this call and the three beside it decode the response
     * straight into the named bean. Any status fields the server sends must therefore be modelled
     * on that bean itself.
     */
    @GET("member/memberCenter/shopWallet")
    Observable<PaymentBalanceBean> queryPaymentBalance();

    @GET("member/memberCenter/queryOtherWallet")
    Observable<WalletsDataBean> queryOtherWallet();

    @GET("member/memberCenter/querySettings")
    Observable<MineInfoBean> querySettings();

    /**
     * Paging values are strings and are sent verbatim, so passing "1" and "20" yields
     * ?pageNo=1&pageSize=20. Nothing here checks that they are numeric or positive.
     */
    @GET("member/memberBankPayment/getMemberBankPaymentList")
    Observable<HttpResult<BankListBean>> getMemberBankPaymentList(@Query("pageNo") String pageNo,
                                                                  @Query("pageSize") String pageSize);


    /**
     * latAndLng, mode and district all go into the query string, and any of them left null is
     * omitted. This lets the same endpoint serve a location-based search.
     */
    @GET("member/map/getStoreCompaniesDistances")
    Observable<HttpResult<SelfPickStoresListBean>> getPickStoresList(@Query("latAndLng") String latAndLng,
                                                                     @Query("mode") String mode,
                                                                     @Query("district") String district,
                                                                     @Query("pageNo") String pageNo,
                                                                     @Query("pageSize") String pageSize);


    /**
     * Hits the same path as getPickStoresList but never sends latAndLng or mode, so the server
     * receives only district and paging.
     */
    @GET("member/map/getStoreCompaniesDistances")
    Observable<HttpResult<SelfPickStoresListBean>> getPickStoresList2(@Query("district") String district,
                                                                      @Query("pageNo") String pageNo,
                                                                      @Query("pageSize") String pageSize);

    /**
     * handbagInfo and getNewBagInfo both decode into HandbagInfoBean from different paths, so a
     * change to that bean must suit both responses.
     */
    @GET("member/member/handbagInfo")
    Observable<HttpResult<HandbagInfoBean>> handbagInfo();


    @GET("member/newBag/getNewBagInfo")
    Observable<HttpResult<HandbagInfoBean>> getNewBagInfo();

    @GET("member/newBag/queryNewBagWalletHistory")
    Observable<HttpResult<HandbagDetailListBean>> queryNewBagWalletHistory(@Query("pageNo") String pageNo,
                                                                           @Query("pageSize") String pageSize);


    /**
     * Same paging contract and result type as queryNewBagWalletHistory; only the path differs.
     */
    @GET("member/newBag/queryNewBagMemberWalletHistory")
    Observable<HttpResult<HandbagDetailListBean>> queryNewBagMemberWalletHistory(@Query("pageNo") String pageNo,
                                                                                 @Query("pageSize") String pageSize);

    /**
     * The phone number travels as a query parameter and is URL-encoded by Retrofit. A null phone
     * drops the parameter entirely.
     */
    @GET("member/newBag/getNewBagFansByPhone")
    Observable<HttpResult<SearchHandbagFansBean>> getNewBagFansByPhone(@Query("phone") String phone);

    /**
     * fansStatus filters the list alongside paging. If fansStatus is null, it is left out and only
     * pageNo and pageSize reach the server.
     */
    @GET("member/newBag/getNewBagFansList")
    Observable<HttpResult<MyFansListBean>> getNewBagFansList(@Query("fansStatus") String fansStatus,
                                                             @Query("pageNo") String pageNo,
                                                             @Query("pageSize") String pageSize);

    /**
     * Takes no paging parameters, so the whole rule list arrives in one response.
     */
    @GET("member/newBag/queryNewBagRuleList")
    Observable<HttpResult<List<HandbagLevelBean>>> queryNewBagRuleList();


    /**
     * The id replaces {id} after URL encoding, so a slash inside it is encoded rather than adding
     * a path segment. A null id makes Retrofit throw instead of sending the request. The result is
     * decoded unwrapped into MineInfoBean, the same type querySettings returns.
     */
    @GET("member/member/getMember/{id}")
    Observable<MineInfoBean> getTutorMember(@Path("id") String id);


    /**
     * Declared with the raw HttpResult type, so the caller gets the envelope with no typed
     * payload; the same holds for every Observable<HttpResult> below.
     */
    @GET("member/member/removeAccount")
    Observable<HttpResult> removeAccount();

    @GET("member/card/getBusiness")
    Observable<HttpResult<VisitingCardBean>> getBusiness();


    @GET("member/memberCenter/cancelTbAuthentication")
    Observable<HttpResult> cancelTbAuthentication();


    @GET("member/member/fansTop")
    Observable<HttpResult<List<InviteRankListBean>>> fansTop();


    /**
     * The payload type is a bean nested two levels inside MyMessageBean, so restructuring
     * MyMessageBean also changes what this call decodes into.
     */
    @GET("member/member/newestMemberMessage")
    Observable<HttpResult<MyMessageBean.MyMessageInfo.MyMessageItem>> newestMemberMessage();

    @GET("member/map/getTerritoryInternational")
    Observable<HttpResult<List<PhoneAreaCodeBean>>> getPhoneAreaCode();


    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/area/queryAreaByParams")
    Observable<HttpResult<List<CheckAreaResultBean>>> queryAreaByParams(@Body RequestBody params);

    /**
     * Form-encoded POST with a single field, sent as applyAmount=<value> in the body. Retrofit
     * omits a null field value.
     */
    @FormUrlEncoded
    @POST("member/cash/apply")
    Observable<HttpResult> applyOther(@Field("applyAmount") String applyAmount);


    /**
     * This call and the three after it send the amount as a GET query parameter named floatAmount
     * and differ only in path. The string is sent unchanged, so decimal formatting is up to the
     * caller.
     */
    @GET("member/cash/applyWalletOrder")
    Observable<HttpResult> applyWalletOrder(@Query("floatAmount") String floatAmount);

    @GET("member/cash/applyBalanceYjgWalletOrder")
    Observable<HttpResult> applyBalanceYjgWalletOrder(@Query("floatAmount") String floatAmount);

    @GET("member/cash/applyYjgWalletOrder")
    Observable<HttpResult> applyYjgWalletOrder(@Query("floatAmount") String floatAmount);

    @GET("member/cash/applyYjgForeignWalletOrder")
    Observable<HttpResult> applyYjgForeignWalletOrder(@Query("floatAmount") String floatAmount);


    /**
     * From here to the relationship call, each history method is a GET with string pageNo and
     * pageSize returning a paged bean inside HttpResult. Several paths share a result type;
     * CloudsBuySzqListBean, for example, serves seven of them. Changing such a bean affects every
     * path that returns it.
     */
    @GET("member/yjgWallet/getDistributionVoucherWalletHistory")
    Observable<HttpResult<CloudsBuySzqListBean>> getDistributionVoucherWalletHistory(@Query("pageNo") String pageNo,
                                                                                     @Query("pageSize") String pageSize);


    @GET("member/yjgWallet/getYjgConsumptionGoldWalletHistory")
    Observable<HttpResult<CloudsBuyXfjListBean>> getYjgConsumptionGoldWalletHistory(@Query("pageNo") String pageNo,
                                                                                    @Query("pageSize") String pageSize);

    @GET("member/yjgWallet/getYjgForeignConsumptionGoldWalletHistory")
    Observable<HttpResult<CloudsBuyXfjListBean>> getYjgForeignConsumptionGoldWalletHistory(@Query("pageNo") String pageNo,
                                                                                           @Query("pageSize") String pageSize);

    @GET("member/yjgWallet/getYjgConsumptionBalanceWalletHistory")
    Observable<HttpResult<CloudsBuyXfqListBean>> getYjgConsumptionBalanceWalletHistory(@Query("pageNo") String pageNo,
                                                                                       @Query("pageSize") String pageSize);

    @GET("member/yjgWallet/getYjgConsumptionGiftCouponWalletHistory")
    Observable<HttpResult<CloudsBuySzqListBean>> getYjgConsumptionGiftCouponWalletHistory(@Query("pageNo") String pageNo,
                                                                                          @Query("pageSize") String pageSize);

    /**
     * Unlike its neighbours, this history decodes into YsyPointBean rather than a CloudsBuy list
     * bean.
     */
    @GET("member/yjgWallet/getYjgIntegralWalletHistory")
    Observable<HttpResult<YsyPointBean>> getYjgIntegralWalletHistory(@Query("pageNo") String pageNo,
                                                                      @Query("pageSize") String pageSize);

    @GET("member/yjgWallet/getYjgConsumptionPointWalletHistory")
    Observable<HttpResult<CloudsBuyXfqListBean>> getYjgConsumptionPointWalletHistory(@Query("pageNo") String pageNo,
                                                                                      @Query("pageSize") String pageSize);


    @GET("member/yjgWallet/getYjgForeignConsumptionPointWalletHistory")
    Observable<HttpResult<CloudsBuyXfqListBean>> getYjgForeignConsumptionPointWalletHistory(@Query("pageNo") String pageNo,
                                                                                             @Query("pageSize") String pageSize);


    @GET("member/yjgWallet/getYjgAppreciationAddVoucherWalletHistory")
    Observable<HttpResult<CloudsBuySzqListBean>> getYjgAppreciationAddVoucherWalletHistory(@Query("pageNo") String pageNo,
                                                                                            @Query("pageSize") String pageSize);


    @GET("member/yjgWallet/getYjgAppreciationVoucherWalletHistory")
    Observable<HttpResult<CloudsBuySzqListBean>> getYjgAppreciationVoucherWalletHistory(@Query("pageNo") String pageNo,
                                                                                         @Query("pageSize") String pageSize);

    @GET("member/yjgWallet/getYjgForeignAppreciationVoucherWalletHistory")
    Observable<HttpResult<CloudsBuySzqListBean>> getYjgForeignAppreciationVoucherWalletHistory(@Query("pageNo") String pageNo,
                                                                                                @Query("pageSize") String pageSize);


    /**
     * Retrofit matches on the annotation value, not the Java parameter name, so "memberId" must
     * stay equal to the {memberId} placeholder. Renaming the parameter path is harmless. These
     * ByMemberId calls return CloudsBuySzqBean unwrapped, without HttpResult.
     */
    @GET("member/yjgWallet/getYjgConsumptionGiftCouponWalletByMemberId/{memberId}")
    Observable<CloudsBuySzqBean> getYjgConsumptionGiftCouponWalletByMemberId(@Path("memberId") String path);

    @GET("member/yjgWallet/getYjgAppreciationVoucherWalletsByMemberId/{memberId}")
    Observable<CloudsBuySzqBean> getYjgAppreciationVoucherWalletsByMemberId(@Path("memberId") String path);

    @GET("member/yjgWallet/getYjgDistributionVoucherWalletByMemberId/{memberId}")
    Observable<CloudsBuySzqBean> getYjgDistributionVoucherWalletByMemberId(@Path("memberId") String path);


    @GET("member/yjgWallet/getYjgAppreciationAddVoucherWalletsByMemberId/{memberId}")
    Observable<CloudsBuySzqBean> getYjgAppreciationAddVoucherWalletsByMemberId(@Path("memberId") String path);


    /**
     * The domestic and foreign coupon histories share CloudsBuyThqListBean, and the two exchange
     * certificate histories below share CloudsBuyDhqListBean.
     */
    @GET("member/yjgWallet/getYjgConsumptionCouponWalletHistory")
    Observable<HttpResult<CloudsBuyThqListBean>> getYjgConsumptionCouponWalletHistory(@Query("pageNo") String pageNo,
                                                                                      @Query("pageSize") String pageSize);


    @GET("member/yjgWallet/getYjgForeignConsumptionCouponWalletHistory")
    Observable<HttpResult<CloudsBuyThqListBean>> getYjgForeignConsumptionCouponWalletHistory(@Query("pageNo") String pageNo,
                                                                                              @Query("pageSize") String pageSize);

    @GET("member/yjgWallet/YjgForeignExchangeCertificateWalletHistory")
    Observable<HttpResult<CloudsBuyDhqListBean>> getYjgForeignExchangeCertificateWalletHistory(@Query("pageNo") String pageNo,
                                                                                                @Query("pageSize") String pageSize);


    @GET("member/yjgWallet/getYjgForeignRegistrationTokenWalletHistory")
    Observable<HttpResult<CloudsBuySzqListBean>> getYjgForeignRegistrationTokenWalletHistory(@Query("pageNo") String pageNo,
                                                                                              @Query("pageSize") String pageSize);

    /**
     * Same placeholder rule and unwrapped CloudsBuySzqBean result as the other ByMemberId calls.
     */
    @GET("member/yjgWallet/getYjgForeignRegistrationTokenWalletsByMemberId/{memberId}")
    Observable<CloudsBuySzqBean> getYjgForeignRegistrationTokenWalletsByMemberId(@Path("memberId") String path);


    @GET("member/yjgWallet/getYjgExchangeCertificateWalletHistory")
    Observable<HttpResult<CloudsBuyDhqListBean>> getYjgExchangeCertificateWalletHistory(@Query("pageNo") String pageNo,
                                                                                        @Query("pageSize") String pageSize);


    /**
     * Paged like the wallet histories, but under the yjg path rather than yjgWallet.
     */
    @GET("member/yjg/getMyRelationshipByMemberId")
    Observable<HttpResult<CloudsBuyWdgxListBean>> getMyRelationshipByMemberId(@Query("pageNo") String pageNo,
                                                                              @Query("pageSize") String pageSize);

    /**
     * This call and the next return their beans unwrapped, like the wallet balance calls near the
     * top.
     */
    @GET("member/memberCenter/queryStore")
    Observable<StorePerformanceBean> queryStorePerformance();

    @GET("member/member/queryPrivateSphereInfo")
    Observable<YsySphereInfoBean> queryPrivateSphereInfo();

    /**
     * keyword narrows the list of members, and a null keyword is omitted, leaving plain paging.
     */
    @GET("member/memberCenter/lowerLeverMembers")
    Observable<HttpResult<LowerLeverMembersBean>> lowerLeverMembers(@Query("keyword") String keyword,
                                                                     @Query("pageNo") String pageNo,
                                                                     @Query("pageSize") String pageSize);

    @GET("member/memberCenter/newRetailWallet")
    Observable<RetailWalletBean> queryRetailWallet();

    /**
     * platform becomes a URL-encoded path segment; queryCurrentWallets uses the same scheme with
     * its own bean.
     */
    @GET("member/memberCenter/queryEarnings/{platform}")
    Observable<SelfEarningsBean> queryEarnings(@Path("platform") String platform);

    @GET("member/memberCenter/queryCurrentWallets/{platform}")
    Observable<CurrentWalletsBean> queryCurrentWallets(@Path("platform") String platform);

    /**
     * The target account id is a query parameter, and the reply is decoded into LoginBean from the
     * live library rather than a bean of this package.
     */
    @GET("member/member/switchAccount")
    Observable<HttpResult<LoginBean>> switchAccount(@Query("targetAccountId") String targetAccountId);

    //子账号
    @GET("member/member/getAccountList")
    Observable<HttpResult<MyChildAccountBean>> getAccountList();

    /**
     * The method is named listCourse while the path segment is newListCourse; callers go by the
     * method name, and the server sees only the path.
     */
    @GET("member/course/newListCourse")
    Observable<HttpResult<BusinessCollegeDataBean>> listCourse(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("member/course/newListCourseClass")
    Observable<HttpResult<BusinessCollegeChapterBean>> newListCourseClass(@Query("courseId") String courseId);

    /**
     * Posts caller-built JSON and decodes the reply unwrapped into RegisterBean, so no HttpResult
     * envelope applies.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/memberCenter/saveMemberByRegister")
    Observable<RegisterBean> saveMemberByRegister(@Body RequestBody requestBody);

    /**
     * The five get_client_upgrade calls share one path and differ only in the fixed os value
     * written into the URL, which Retrofit keeps as a query string. Each decodes into UpdateBean.
     * The method names don't mirror the os values; for example, getWxMiniProgramPath sends
     * os=android.
     */
    @GET("/member/mobile/get_client_upgrade?os=android")
    Observable<HttpResult<UpdateBean>> getWxMiniProgramPath();


    @GET("/member/mobile/get_client_upgrade?os=browserH5")
    Observable<HttpResult<UpdateBean>> browserOpenH5();


    @GET("/member/mobile/get_client_upgrade?os=wxPayType")
    Observable<HttpResult<UpdateBean>> wxPay4WxSdk();


    @GET("/member/mobile/get_client_upgrade?os=hideRegisterCode")
    Observable<HttpResult<UpdateBean>> hideRegisterCode();


    @GET("/member/mobile/get_client_upgrade?os=wbLinkBrowser")
    Observable<HttpResult<UpdateBean>> wbLinkBrowser();

    /**
     * Uses the video path prefix and decodes into UpdateUserBean without an HttpResult envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("video/video/saveVideo")
    Observable<UpdateUserBean> saveVideo(@Body RequestBody params);


    /**
     * Order-service paths sit in this interface too, so they resolve under the same base URL as
     * the member calls.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/applyOrder/getMessageListByMemberId")
    Observable<HttpResult<YsyMessageBean>> getMessageListByMemberId(@Body RequestBody params);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/member/queryMyClientList")
    Observable<HttpResult<YsyMyKeHuListBean>> queryMyClientList(@Body RequestBody params);

    /**
     * This call takes applyOrderInfoId, while the pending and processed variants below take
     * applyOrderInfoDetailId. All three decode into YsyMessageDetailBean.
     */
    @GET("order/applyOrder/getLaunchApplicationDetail")
    Observable<HttpResult<YsyMessageDetailBean>> getLaunchApplicationDetail(@Query("applyOrderInfoId") String applyOrderInfoId);

    @GET("order/applyOrder/getLaunchPendingDetail")
    Observable<HttpResult<YsyMessageDetailBean>> getLaunchPendingDetail(@Query("applyOrderInfoDetailId") String applyOrderInfoDetailId);

    @GET("order/applyOrder/getLaunchProcessedDetail")
    Observable<HttpResult<YsyMessageDetailBean>> getLaunchProcessedDetail(@Query("applyOrderInfoDetailId") String applyOrderInfoDetailId);

    /**
     * Paging here is long, which Retrofit turns to text with String.valueOf, so 1L and 10L become
     * pageNo=1&pageSize=10.
     */
    @GET("order/applyOrder/getLaunchListByMemberId")
    Observable<HttpResult<YsyMessageBean>> getLaunchListByMemberId(@Query("pageNo") long pageNo,
                                                                   @Query("pageSize") long pageSize);

    @GET("order/applyOrder/getSalesDataByMemberId")
    Observable<HttpResult<YsyMyDataBean>> getSalesDataByMemberId(@Query("pageNo") String pageNo,
                                                                  @Query("pageSize") String pageSize);

    /**
     * Both application calls post caller-built JSON and decode into CodeMsgBean instead of
     * HttpResult.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/applyOrder/launchApplication")
    Observable<CodeMsgBean> launchApplication(@Body RequestBody params);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/applyOrder/approveApplication")
    Observable<CodeMsgBean> approveApplication(@Body RequestBody params);

    //直播
    @GET("member/memberLive/havingLiveRoomPage")
    Observable<LiveRoomListBean> havingLiveRoomPage(@Query("pageNo") long pageNo,
                                                    @Query("pageSize") long pageSize);

    /**
     * Takes no parameters and returns a full list inside HttpResult.
     */
    @GET("member/memberLive/getLiveImgUrl")
    Observable<HttpResult<List<HomeLivePrdBean>>> getLiveImgUrl();

    //红包
    @GET("member/redPacket/getRedPacketDetail")
    Observable<HttpResult<LiveGetRedPacketBean>> getRedPacketDetail(@Query("redPacketId") String id);
    /**
     * Same result type as getRedPacketDetail, but the input goes in a JSON body instead of a
     * redPacketId query value.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/redPacket/getRedPacket")
    Observable<HttpResult<LiveGetRedPacketBean>> getRedPacket(@Body RequestBody params);

    /**
     * Form-encoded POST whose single isForeign field is sent as isForeign=<value>. The reply
     * decodes unwrapped into ShareNodalBean.
     */
    @FormUrlEncoded
    @POST("member/member/getCreateNodalFansList")
    Observable<ShareNodalBean> getCreateNodalFansList(@Field("isForeign") String isForeign);

    /**
     * This call and the three after it carry their payload as a plain String inside HttpResult, so
     * any numeric parsing is left to the caller.
     */
    @GET("member/member/newRetailReferrerIntegral")
    Observable<HttpResult<String>> newRetailReferrerIntegral();

    @GET("member/member/newRetailTermIntegral")
    Observable<HttpResult<String>> newRetailTermIntegral();

    @GET("member/member/termGrade")
    Observable<HttpResult<String>> termGrade();

    @GET("member/member/totalReferrerGrade")
    Observable<HttpResult<String>> totalReferrerGrade();

    /**
     * Returns the complete rule list without paging.
     */
    @GET("member/memberCenter/newRetailRuleList")
    Observable<HttpResult<List<NewRetailRuleListBean>>> newRetailRuleList();

    /**
     * Posts caller-built JSON and returns the raw HttpResult envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/memberLive/updateLiveRoomNotice")
    Observable<HttpResult> updateLiveRoomNotice(@Body RequestBody params);

    //自动填写地址智能清洗
    @GET("member/address/addressPurification")
    Observable<HttpResult<AddressPurificationBean>> addressPurification(@Query("address") String address);


    //直播回放列表
    @GET("member/memberLive/playBackLivePage")
    Observable<HttpResult<LivePlaybackPrdBean>> getLivePcPlaybackList(@Query("pageNo") String pageNo,
                                                                       @Query("pageSize") String pageSize);

    /**
     * Same path and parameters as getLivePcPlaybackList, so both send identical requests for the
     * same inputs. Likewise, getLivePcPrepareList below reuses havingLiveRoomPage's path, taking
     * string paging in place of long.
     */
    @GET("member/memberLive/playBackLivePage")
    Observable<HttpResult<LivePlaybackPrdBean>> playBackLivePage(@Query("pageNo") String pageNo,
                                                                  @Query("pageSize") String pageSize);

    //已开播列表
    @GET("member/memberLive/havingLiveRoomPage")
    Observable<LiveRoomListBean> getLivePcPrepareList(@Query("pageNo") String pageNo,
                                                      @Query("pageSize") String pageSize);



    /**
     * roomId is a query parameter, and a null roomId is omitted from the URL.
     */
    @GET("member/memberLive/getIndexLiveImgUrl")
    Observable<HttpResult<HomeBannerBean>> getIndexLiveImgUrl(@Query("roomId") String roomId);

    /**
     * keyword goes in the query string, and the reply decodes unwrapped into StringDataBean.
     */
    @GET("member/memberCenter/hasRegister")
    Observable<StringDataBean> hasRegister(@Query("keyword") String keyword);

    /**
     * The four card save calls post caller-built JSON to separate paths under member/card and
     * return the raw HttpResult envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/card/saveOrUpdateInfo")
    Observable<HttpResult> saveOrUpdateBusiness(@Body RequestBody params);


    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/card/saveOrUpdatePersonal")
    Observable<HttpResult> saveOrUpdatePersonal(@Body RequestBody params);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/card/saveOrUpdateCompany")
    Observable<HttpResult> saveOrUpdateCompany(@Body RequestBody params);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/card/saveOrUpdateCard")
    Observable<HttpResult> saveOrUpdateCard(@Body RequestBody params);


    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/redPacket/sendRedPacket")
    Observable<HttpResult<LiveSendRedPacketBean>> sendRedPacket(@Body RequestBody params);

}
