/*
 * Declares the Retrofit contract for a backend serving goods, members, orders, video and fees.
 * Each abstract method maps one HTTP call to a relative path, and Retrofit builds the
 * implementation at runtime. No method holds state, so calls can be made in any order. Each
 * returns an RxJava 2 Observable, which needs an RxJava call adapter on the Retrofit instance and
 * sends nothing until subscribed, so every subscription issues a fresh request. POST methods take
 * a caller-built okhttp3 RequestBody and declare JSON headers, while GET methods pass values as
 * query strings or path segments. Many methods share one path, such as
 * goods/indexAPI/searchProduct or bannerList, and differ only in which query parameters they send
 * and which bean the result is parsed into; Retrofit leaves out a @Query whose argument is null.
 */
package com.belvivo.api;

import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.RegisterBean;
import com.belvivo.bean.AccountNumberBean;
import com.belvivo.bean.BankListInfoBean;
import com.belvivo.bean.BillionsSubsidiesBannerBean;
import com.belvivo.bean.BindBankSendCodeBean;
import com.belvivo.bean.BindZfbBean;
import com.belvivo.bean.CityInfo;
import com.belvivo.bean.CustomizationInfo;
import com.belvivo.bean.HomeActPromotionBean;
import com.belvivo.bean.HomeActivityBannerInfo;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.bean.HomeHandbagInfo;
import com.belvivo.bean.HomeOptimizationBean;
import com.belvivo.bean.HomePddTabBean;
import com.belvivo.bean.HomeSelfPrdInfo;
import com.belvivo.bean.HomeWeekBean;
import com.belvivo.bean.LiveIndexBannerBean;
import com.belvivo.bean.PrdCategoryTabBean;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.bean.PrdTopBannerBean;
import com.belvivo.bean.PrdTopListBean;
import com.belvivo.bean.ShortVideoBean;
import com.belvivo.bean.ShortVideoInfo;
import com.belvivo.bean.YjgFansListBean;
import com.belvivo.bean.YjgShowBean;
import com.belvivo.bean.model.GroupDbPrdBean;
import com.belvivo.bean.model.GroupPrdBean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.home.bean.HomePagerIconBean;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.mine.bean.CloudsBuyLtqScale;
import com.belvivo.mine.bean.CloudsBuyYeBean;
import com.belvivo.mine.bean.MyEvaluateBean;
import com.belvivo.mine.bean.OrderNumberBean;
import com.belvivo.mine.bean.RechargeRecordBean;
import com.belvivo.mine.bean.UserGradeBean;
import com.belvivo.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AlApiService2092 {
    /**
     * As an interface field this is implicitly public static final, so it is a compile-time
     * constant. The paths below have no leading slash, so Retrofit appends them to the base URL's
     * path rather than to the host root. Retrofit.Builder.baseUrl rejects a URL whose path does
     * not end in a slash. This one has no path, which OkHttp reads as "/", so it would be
     * accepted, and login would resolve to the host followed by member/mobile/login.
     */
    String BASE_URL = "https://api.mall.example";

    //城市查询
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("goods/indexAPI/lhsCity")
    Observable<HttpResult<List<CityInfo>>> getCityList();

    //登录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/login")
    Observable<HttpResult<LoginBean>> login(@Body RequestBody obj);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/loginChange")
    Observable<HttpResult<LoginBean>> loginChange(@Body RequestBody obj);

    //密码登录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/pwdLogin")
    Observable<HttpResult<LoginBean>> pwdLogin(@Body RequestBody obj);

    /**
     * Unlike the login calls, the response is typed as RegisterBean directly rather than being
     * wrapped in HttpResult. The converter maps the whole top-level JSON onto RegisterBean, so
     * fields the bean does not declare are not available to the caller. A non-2xx status reaches
     * onError as an HttpException instead of producing a RegisterBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/register")
    Observable<RegisterBean> register(@Body RequestBody obj);

    /**
     * This mirrors register in the way loginChange mirrors login: it has the same JSON body type
     * and the same unwrapped RegisterBean response, and only the path differs. Swapping the two
     * compiles and runs but hits the other endpoint. Because the Observable is cold, nothing is
     * posted until a subscriber attaches, and each further subscription posts again.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/registerChange")
    Observable<RegisterBean> registerChange(@Body RequestBody obj);


    //    新首页，商城首页icon
    @GET("goods/indexAPI/newIndexIcon")
    Observable<HttpResult<List<HomePagerIconBean>>> getHomePagerIcon();

    //    获取APP首页Icon
    @GET("goods/indexAPI/indexIcon")
    Observable<HttpResult<List<HomeIconInfo>>> getHomeIcon();

    //    获取APP首页Icon
    @GET("goods/indexAPI/indexIcon")
    Observable<HttpResult<List<HomeIconInfo>>> getHomeOneLineIcon(@Query("differentiate") String differentiate);

    //    获取首页轮播图
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<HomeBannerInfo>>> getHomeBanner(@Query("site") String site);

    //    首页轮播图商品弹窗信息
    @GET("goods/indexAPI/getProductPopList")
    Observable<HttpResult<HomeBannerInfo>> getProductPopList();

    //    获取APP首页活动信息
    @GET("goods/indexAPI/activityBanner")
    Observable<HttpResult<List<HomeActivityBannerInfo>>> getHomeActPrdBanner();

    //    今日推荐商品
    @GET("goods/indexAPI/todayRecommend")
    Observable<HttpResult<List<HomeSelfPrdInfo>>> todayRecommend();

    //    获取周周领取
    @GET("goods/product/CategoryProductListByCategoryId/313")
    Observable<HttpResult<HomeWeekBean>> getHomeWeek(@Query("limit") String limit);

    //    根据分类ID获取首页商品
    @GET("goods/product/CategoryProductListByCategoryId/{id}")
    Observable<HttpResult<HomeHandbagInfo>> getHomeHandbag(@Path("id") String id, @Query("limit") String limit);

    //    商城首页主题分类
    @GET("goods/indexAPI/themeList")
    Observable<HttpResult<List<HomeOptimizationBean>>> getHomeThemeList();

    //    按isLhs获取主题分类
    @GET("goods/indexAPI/themeList")
    Observable<HttpResult<List<HomeOptimizationBean>>> getGoodRealThemeList(@Query("isLhs") String isLhs);

    //    首页分组商品列表
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<GroupDbPrdBean>> getHomeGroupDbPrdList(
            @Query("categoryId") String categoryId,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize);


    //    根据标题模糊或店铺查询商品
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> searchSelfPrd(
            @Query("keyword") String keyword,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("themeId") String themeId,
            @Query("categoryId") String categoryId,
            @Query("sort") String sort,
            @Query("condition") String condition
    );

    //    商品分类列表
    @GET("goods/indexAPI/goodsCategory")
    Observable<HttpResult<List<PrdCategoryTabBean>>> getGoodsCategory();

    //    直播包邮商品列表
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<GroupPrdBean>> getGroupPrdList(
            @Query("categoryId") String categoryId,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );

    //    直播包邮商品列表
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<GroupPrdBean>> getGroupDbPrdList(
            @Query("categoryId") String categoryId,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );

    //    礼包商品列表
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getGiftBagList(
            @Query("categoryId") String categoryId,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );

    //    按城市查询分类商品
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getGoodRealPrdList(
            @Query("categoryId") String categoryId,
            @Query("city") String city,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );

    //    商城热销商品
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getSelfPrdList(
            @Query("categoryId") String categoryId,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("sort") String sort,
            @Query("condition") String condition,
            @Query("keyword") String keyword
    );

    //    获取优选主题下的商品列表
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getSelfPrdByCategory(
            @Query("categoryId") String categoryId,
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Query("sort") String sort,
            @Query("condition") String condition
    );


    //    直播间精选
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getLiveSelectionList(
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize
    );


    //    根据分类ID分页查询商品
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> searchSelfPrdByCategory(
            @Query("categoryId") String categoryId,
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize
    );

    //    根据分类ID分页查询商品
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getNewRetailList(
            @Query("categoryId") String categoryId,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );


    //    热搜列表
    @GET("goods/indexAPI/getRankingProductList")
    Observable<HttpResult<List<PrdTopListBean>>> getPrdTopList(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );

    //    官方活动列表
    @GET("goods/indexAPI/officialActivityList")
    Observable<HttpResult<List<HomeActivityBannerInfo>>> officialActivityList();

    //    发送邮件验证码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/getEmailVerifyCode")
    Observable<HttpResult> getEmailVerifyCode(@Body RequestBody obj);

    //    邮箱验证码登录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/emailCodeLogin")
    Observable<HttpResult<LoginBean>> emailCodeLogin(@Body RequestBody obj);

    //    筛选对应分类的商品
    @GET("goods/product/productListByCategoryId")
    Observable<HttpResult<List<SearchSelfPrdModel.RecordsBean>>> productListByCategoryId(
            @Query("categoryId") String categoryId,
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Query("keyword") String keyword
    );

    //    获取不同类别主题图
    @GET("goods/indexAPI/getMainCategoryInfoByCategoryId/{categoryId}")
    Observable<HttpResult<PrdTopBannerBean>> getMainCategoryInfoByCategoryId(@Path("categoryId") String categoryId);

    //    获取品类轮播图
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<PrdListTopBannerBean>>> getSelfPrdCategoryBanner(@Query("differentiate") String differentiate);

    //    获取品类轮播图
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<HomeBannerInfo>>> getSelfPrdCategoryBannerHomeInfo(@Query("differentiate") String differentiate);

    //    获取轮播图
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<PrdListTopBannerBean>>> getCommonBannerList(@Query("differentiate") String differentiate);

    //    首页活动轮播图
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<HomeBannerInfo>>> getHomeActBanner(@Query("site") String site);

    //    活动商品
    @GET("goods/indexAPI/productListPage")
    Observable<HttpResult<HomeActPromotionBean>> getActProductList(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize);

    //    随机短视频
    @GET("video/video/randomVideo2")
    Observable<HttpResult<List<ShortVideoInfo>>> getShortVideoRandomVideo(@Query("differentiate") String differentiate);

    //  搜索视频
    @GET("video/video/searchVideoList")
    Observable<HttpResult<ShortVideoBean>> searchVideoList(
            @Query("keyword") String keyword,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("differentiate") String differentiate,
            @Query("videoCategoryId") String videoCategoryId
    );

    //    百亿补贴轮播图
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<BillionsSubsidiesBannerBean>>> getBillionsSubsidiesBanner(@Query("differentiate") String differentiate);

    //    绑定钱包地址
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/member/bingWalletAddress")
    Observable<HttpResult<String>> bingWalletAddress(@Body RequestBody obj);

    //    解绑钱包地址
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/member/unBingWalletAddress")
    Observable<HttpResult<String>> unBingWalletAddress(@Body RequestBody obj);

    //    根据类别和关键字查询自营商品
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getSelfPrdByCategory1Keyword(
            @Query("categoryId") String categoryId,
            @Query("pageNo") long pageNo,
            @Query("pageSize") long pageSize,
            @Query("sort") String sort,
            @Query("condition") String condition,
            @Query("keyword") String keyword
    );

    //    收藏商品
    @GET("goods/collect/addCollectProduct")
    Observable<HttpResult> addCollectProduct(@Query("productId") String productId);


    //    取消收藏商品
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("goods/collect/cancelCollectProduct")
    Observable<HttpResult> cancelCollectProduct(@Body RequestBody obj);


    //    直播首页轮播图
    @GET("goods/indexAPI/bannerList")
    Observable<HttpResult<List<LiveIndexBannerBean>>> getLiveIndexBanner(@Query("differentiate") String differentiate);

    //定制商品
    @GET("goods/product/CategoryProductListByCategoryId/{id}")
    Observable<HttpResult<CustomizationInfo>> categoryProductListByCategoryId(@Path("id") String id);

    //    获取拼多多分类
    @POST("other/pdd/getCategory")
    Observable<HttpResult<List<HomePddTabBean>>> getPddCategory();


    //    间推粉丝列表
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/member/getNodalFansList")
    Observable<HttpResult<YjgFansListBean>> getNodalFansList(@Body RequestBody obj);

    //    获取用户会员数据
    @GET("member/yjg/getYjgMemberInfoByMemberId")
    Observable<CloudsBuyCenterBean> cloudsBuyCenter();

    //    用户消费余额钱包
    @GET("member/yjgWallet/getYjgConsumptionBalanceWalletByMemberId/{memberId}")
    Observable<CloudsBuyYeBean> getYjgConsumptionBalanceWalletByMemberId(@Path("memberId") String memberId);


    /**
     * This posts a caller-serialized JSON body and parses the reply as HttpResult with a String
     * payload. That is the same response shape as the other yjgWallet POSTs in this interface
     * except yjgFeesIntoWallet, which uses a raw HttpResult. Keeping one shape lets the voucher
     * and transfer calls share a result handler. A RequestBody argument passes through Retrofit
     * without any converter, so field names in the JSON are not checked on the way out.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/yjgWallet/yjgDistributionVoucherExchange")
    Observable<HttpResult<String>> yjgDistributionVoucherExchange(@Body RequestBody obj);


    /**
     * This differs from the exchange call above only in path, with the same body and response
     * types. A 2xx reply emits a single HttpResult and then completes. A non-2xx status arrives
     * through onError as an HttpException, so outcomes the server reports inside a successful body
     * show up only in the HttpResult, not as errors.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/yjgWallet/yjgDistributionVoucherTransfer")
    Observable<HttpResult<String>> yjgDistributionVoucherTransfer(@Body RequestBody obj);


    //    消费余额转积分
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/yjgWallet/yjgConsumptionBalanceTransferToPoint")
    Observable<HttpResult<String>> yjgConsumptionBalanceTransferToPoint(@Body RequestBody obj);


    //    积分转余额
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/yjgWallet/yjgConsumptionPointTransfer")
    Observable<HttpResult<String>> yjgConsumptionPointTransfer(@Body RequestBody obj);

    /**
     * Like the other transform and transfer calls, the caller supplies the whole body as a
     * RequestBody, so the JSON layout the endpoint expects is built entirely outside this
     * interface. The Accept header asks for JSON. If the reply cannot be converted into
     * HttpResult<String> by the configured converter, the conversion failure is delivered to
     * onError and no value is emitted.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/yjgWallet/yjgConsumptionAddVoucherTransform")
    Observable<HttpResult<String>> yjgConsumptionAddVoucherTransform(@Body RequestBody obj);

    /**
     * This pairs with yjgForeignConsumptionGoldTransform below, whose path differs only by the
     * Foreign segment. Both take a RequestBody and return HttpResult<String>, so the type system
     * cannot tell them apart. Choosing the wrong method compiles and runs but posts to the other
     * endpoint.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/yjgWallet/yjgConsumptionGoldTransform")
    Observable<HttpResult<String>> yjgConsumptionGoldTransform(@Body RequestBody obj);

    /**
     * The Observable is cold, so each subscription sends a new POST. Re-subscribing, whether
     * through a retry operator, a second subscriber or repeating a stream, repeats this request
     * rather than replaying the earlier response. A single result needs one subscription, or a
     * shared or cached stream.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/yjgWallet/yjgForeignConsumptionGoldTransform")
    Observable<HttpResult<String>> yjgForeignConsumptionGoldTransform(@Body RequestBody obj);

    /**
     * This is the foreign-prefixed counterpart of yjgConsumptionPointTransfer. It keeps the same
     * JSON headers, RequestBody argument and HttpResult<String> result, and only the path segment
     * changes. Code that picks between domestic and foreign calls therefore chooses only the
     * method, not the body type or the result handling.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/yjgWallet/yjgForeignConsumptionPointTransfer")
    Observable<HttpResult<String>> yjgForeignConsumptionPointTransfer(@Body RequestBody obj);

    /**
     * This follows the same contract as the other yjgWallet POSTs: a JSON body supplied as
     * RequestBody, JSON content type forced by the header, and a String payload inside HttpResult.
     * Transport failures such as timeouts or lost connections reach onError as IOException, which
     * is a different type from the HttpException raised for non-2xx statuses, so error handlers
     * may need to handle both types.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/yjgWallet/yjgAppreciationAddVoucherTransfer")
    Observable<HttpResult<String>> yjgAppreciationAddVoucherTransfer(@Body RequestBody obj);

    //    转赠云集券
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/yjgWallet/yjgDistributionVoucherGiveTransfer")
    Observable<HttpResult<String>> yjgDistributionVoucherGiveTransfer(@Body RequestBody obj);


    /**
     * Unlike the wallet POSTs above, this call takes no arguments and sends no body or custom
     * headers. The response is read straight into CloudsBuyLtqScale without the HttpResult
     * wrapper, so the top-level JSON maps onto that bean in the same way register's reply maps
     * onto RegisterBean. Each subscription performs a fresh GET, so callers that need the value
     * repeatedly fetch it again unless they cache the result.
     */
    @GET("member/yjgWallet/yjgDistributionVoucherExchangeScale")
    Observable<CloudsBuyLtqScale> yjgDistributionVoucherExchangeScale();


    //    获取主子账号银行卡信息
    @GET("member/memberCenter/banks")
    Observable<BankListInfoBean> getBanks();

    //    服务费进入钱包列表
    @GET("fee/fees/getYjgFeesIntoWalletFeesListByMemberId")
    Observable<HttpResult<YjgShowBean>> getYjgFeesIntoWalletFeesListByMemberId(
            @Query("memberId") String memberId,
            @Query("isForeign") String isForeign
    );

    //    绑定会员信息
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/bindingMemberInfo")
    Observable<HttpResult<LoginBean>> bindingMember(@Body RequestBody obj);

    //    协商汇款 绑定新银行卡
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/memberCenter/bindingNewNegotiationBankCard")
    Observable<HttpResult> bindingNewNegotiationBankCard(@Body RequestBody obj);


    //    删除所有银行卡
    @GET("member/memberCenter/deleteMemberBank")
    Observable<HttpResult> deleteMemberBank();

    //    新零售钱包充值记录
    @GET("member/memberCenter/newRetailWalletRecharge")
    Observable<RechargeRecordBean> newRetailWalletRecharge(
            @Query("month") String month,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );


    //获取云集等级
    @GET("member/member/termGradeDesc")
    Observable<UserGradeBean> termGradeDesc(@Query("mouth") String mouth);

    //获取成长值
    @GET("member/member/referrerGrade")
    Observable<UserGradeBean> referrerGrade(@Query("mouth") String mouth);

    //    充值记录
    @GET("member/memberCenter/rechargeHistory")
    Observable<RechargeRecordBean> rechargeHistory(
            @Query("rechargeDate") String rechargeDate,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );

    //    按类型查询充值记录
    @GET("member/memberCenter/rechargeHistory")
    Observable<RechargeRecordBean> rechargeHistory2(
            @Query("rechargeDate") String rechargeDate,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("type") String type
    );

    //    我的粉丝列表 直推粉丝列表
    @GET("member/yjg/getReferenceFansListByMemberId")
    Observable<HttpResult<YjgFansListBean>> getReferenceFansListByMemberId(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );


    //我的粉丝列表 海外直推粉丝列表
    @GET("member/yjg/getForeignReferenceFansListByMemberId")
    Observable<HttpResult<YjgFansListBean>> getForeignReferenceFansListByMemberId(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );

    //    我的粉丝列表 间推粉丝列表
    @GET("member/yjg/getNodalFansListByMemberId")
    Observable<HttpResult<YjgFansListBean>> getNodalFansListByMemberId(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );

    //    我的粉丝列表 海外间推粉丝列表
    @GET("member/yjg/getForeignNodalFansListByMemberId")
    Observable<HttpResult<YjgFansListBean>> getForeignNodalFansListByMemberId(
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize
    );

    //    海外间推粉丝列表
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/member/getForeignNodalFansList")
    Observable<HttpResult<YjgFansListBean>> getForeignNodalFansList(@Body RequestBody obj);


    //    订单各状态数量
    @GET("order/order/getOrderStatusNumber")
    Observable<OrderNumberBean> getOrderStatusNumber();

    //    我的评价列表
    @GET("goods/comment/myCommentList")
    Observable<MyEvaluateBean> myCommentList(@Query("pageNo") String pageNo,
                                             @Query("pageSize") String pageSize);

    //    修改登录密码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/member/updatePass")
    Observable<HttpResult> updatePass(@Body RequestBody obj);

    //    发送验证码到当前登录号码
    @GET("member/member/sendsTheCodeToCurrentPhone")
    Observable<HttpResult> sendsTheCodeToCurrentPhone();

    //    主账号添加子账号初始密码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/member/addSubAccount")
    Observable<HttpResult> addSubAccount(@Body RequestBody obj);

    //    子账号修改密码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/member/updateSubMemberPass")
    Observable<HttpResult> updateSubMemberPass(@Body RequestBody obj);

    //    根据云集号获取用户信息
    @GET("member/yjg/getMemberByAccountNumber")
    Observable<HttpResult<AccountNumberBean>> getMemberByAccountNumber(@Query("yjgAccountNumber") String yjgAccountNumber);

    //    搜索商品
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getCloudPrd(
            @Query("keyword") String keyword,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize,
            @Query("themeId") String themeId,
            @Query("categoryId") String categoryId,
            @Query("sort") String sort,
            @Query("condition") String condition
    );


    //    绑定支付宝
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/memberCenter/saveAliInfo")
    Observable<BindZfbBean> saveAliInfo(@Body RequestBody obj);

    // 协商汇款 绑定银行卡
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/memberCenter/bindingNegotiationBankCard")
    Observable<HttpResult> saveBankNew(@Body RequestBody obj);

    //兑换商城余额
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/yjgWallet/yjgFeesIntoWallet")
    Observable<HttpResult> yjgFeesIntoWallet(@Body RequestBody obj);

    //删除主子账号银行卡
    @GET("member/memberBankPayment/unBundlingMemberBankPayment")
    Observable<HttpResult> unBundlingemberBank(@Query("memberBankPaymentId") String memberBankPaymentId);

    //设置默认银行卡
    @GET("member/memberBankPayment/updateMemberBankPaymentDefault")
    Observable<HttpResult> setDefaultMemberBank(@Query("memberBankPaymentId") String memberBankPaymentId);

    //保存或者更新银行卡
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/memberCenter/saveBank")
    Observable<HttpResult> saveBank(@Body RequestBody obj);


    //    解绑海外银行卡
    @GET("member/memberCenter/unbundleForeignBankCard")
    Observable<HttpResult> unBundlingemberBankWorld(@Query("bankCardId") String bankCardId);


    // 绑定海外协商汇款银行卡
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/memberCenter/bindingForeignBankCard")
    Observable<HttpResult> bindingNewNegotiationBankCardWorld(@Body RequestBody obj);


    //    发送协商汇款验证码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/yjgRecharge/getYjgRechargeNegotiationGetCode")
    Observable<HttpResult<BindBankSendCodeBean>> getYjgRechargeNegotiationGetCode(@Body RequestBody obj);

    //    发送主子账号的验证码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/memberCenter/registrationForPaymentAndGetVerificationCode")
    Observable<HttpResult<BindBankSendCodeBean>> registrationForPaymentAndGetVerificationCode(@Body RequestBody obj);

}
