/*
 * Declares the Retrofit endpoints for product listing, search, detail, promotion links,
 * authorisation, live, video and logging calls, with paths under prefixes such as other/jd,
 * other/pdd, other/tb, other/wph and other/douYin. Methods return RxJava Observables, so each
 * request starts on subscription, and a Retrofit instance with an RxJava 2 call adapter must
 * create the implementation. GET methods carry their inputs as query or path parameters. Every
 * POST takes a prebuilt OkHttp RequestBody, so callers build the body themselves. Responses come
 * either wrapped in HttpResult or as a bare bean, and that decides how callers unwrap them.
 */
package com.belvivo.api;

import com.belvivo.bean.BillionsSubsidiesBean;
import com.belvivo.bean.BillionsSubsidiesTabBean;
import com.belvivo.bean.DyGoodsBean;
import com.belvivo.bean.DyIndexTabBean;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.bean.HomeGoodPrdListBean;
import com.belvivo.bean.HomeOtherTabBean;
import com.belvivo.bean.HomeRecommendTabBean;
import com.belvivo.bean.HomeSecKillGoodsBean;
import com.belvivo.bean.JdPddGoodPrdBean;
import com.belvivo.bean.LivePrdCategoryBean;
import com.belvivo.bean.NoResultBean;
import com.belvivo.bean.OneYuanBuyBean;
import com.belvivo.bean.OneYuanBuyItem;
import com.belvivo.bean.PddIsAuthBean;
import com.belvivo.bean.PromotionMaterialBean;
import com.belvivo.bean.PromotionPrdTabBean;
import com.belvivo.bean.QueryLivePrdBean;
import com.belvivo.bean.SearchCategoryBean;
import com.belvivo.bean.ShareCouponBean;
import com.belvivo.bean.ShortVideoInfo;
import com.belvivo.bean.SystemMessageBean;
import com.belvivo.bean.TaoBaoIndexPrdListBean;
import com.belvivo.bean.TaoBaoMemberBean;
import com.belvivo.bean.model.DyPrdDetailModel;
import com.belvivo.bean.model.HomeStaggeredBean;
import com.belvivo.bean.model.JdPromotionUrlBean;
import com.belvivo.bean.model.PddPrdDetailModel;
import com.belvivo.bean.model.PddPromoteUrlBean;
import com.belvivo.bean.model.PddRecommendListModel;
import com.belvivo.bean.model.Promotion9_9Bean;
import com.belvivo.bean.model.PromotionSaleBean;
import com.belvivo.bean.model.PromotionSecKillBean;
import com.belvivo.bean.model.PurchasingZonePrdModel;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.bean.model.SearchPddPrdModel;
import com.belvivo.bean.model.SearchTbPrdModel;
import com.belvivo.bean.model.SearchWphPrdModel;
import com.belvivo.bean.model.TaoBaoLinkTokenBean;
import com.belvivo.bean.model.TbPrdDetailModel;
import com.belvivo.bean.model.WphIndexIconBean;
import com.belvivo.bean.model.WphPrdDetailModel;
import com.belvivo.bean.model.WphPromoteModel;
import com.belvivo.home.bean.HomeHeadLineBean;
import com.belvivo.net.HttpResult;
import com.belvivo.ui.view.slide.adpter.PromotionBannerBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 其他接口
 */
public interface OtherApiService {
    /**
     * Same value as in MineApiService and StringApiService; the relative paths below resolve
     * against whatever base URL the Retrofit builder is given.
     */
    String BASE_URL = "https://api.shop.example";

    /**
     * The declared Content-Type replaces the media type carried by the RequestBody passed in, and
     * Accept asks for JSON; the response parses straight into ShareCouponBean with no HttpResult
     * envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/coupon/givenToSb")
    Observable<ShareCouponBean> givenToSb(@Body RequestBody requestBody);

    /**
     * Bare bean response; pageNo and pageSize are strings, so callers format the numbers
     * themselves, e.g. page 2 of 20 is sent as pageNo=2&pageSize=20.
     */
    @GET("goods/indexAPI/productList")
    Observable<HomeGoodPrdListBean> getHomeGoodPrdList(@Query("pageNo") String pageNo,
                                                       @Query("pageSize") String pageSize);

    /**
     * The payload is typed as a plain String, so the caller parses it; key, haspyq and page all go
     * into the query string, with page sent under the name pageNo.
     */
    @GET("other/tb/getData")
    Observable<HttpResult<String>> getGoodPrd(@Query("key") String key, @Query("haspyq") String haspyq, @Query("pageNo") String page, @Query("pageSize") String pageSize);

    /**
     * Paging here uses pageIndex, not pageNo, and pageSize comes before pageIndex in the argument
     * list, so positional callers must not swap them.
     */
    @GET("other/jd/queryProductByCategory")
    Observable<HttpResult<SearchJdPrdModel>> queryProductByCategory(@Query("eliteId") String eliteId, @Query("pageSize") String pageSize,
                                                                    @Query("pageIndex") String pageIndex, @Query("isCoupon") String isCoupon);

    /**
     * Retrofit applies no converter to a RequestBody parameter and sends it unchanged; the JSON
     * headers tell the server how to read it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("other/jd/getJdPromotionUrl")
    Observable<HttpResult<JdPromotionUrlBean>> getJdPromotionUrl(@Body RequestBody requestBody);

    /**
     * other/jd/searchProduct is declared three times: here as SearchJdPrdModel, at
     * purchasingZonePrd as PurchasingZonePrdModel, and at getOneYuanBuyList as SearchJdPrdModel
     * again; the converter shapes the same response to each return type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("other/jd/searchProduct")
    Observable<HttpResult<SearchJdPrdModel>> searchJdPrd(@Body RequestBody body);

    /**
     * Takes no parameters, so each subscription requests the same fixed URL.
     */
    @GET("other/jd/getVideoGoodsList")
    Observable<HttpResult<SearchJdPrdModel>> getVideoGoodsList();

    /**
     * cid1 and isCoupon are passed through as strings; a null isCoupon is left out of the query
     * rather than sent empty.
     */
    @GET("other/jd/queryForYouProductByCategory")
    Observable<HttpResult<SearchJdPrdModel>> getJdRecommendList(@Query("cid1") String cid1, @Query("isCoupon") String isCoupon);

    //品牌券
    @GET("other/wph/iconLinks")
    Observable<HttpResult<WphIndexIconBean>> getWphIconLinks(@Query("phone") String phone);


    /**
     * Same path and headers as searchJdPrd; only the return type differs.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("other/jd/searchProduct")
    Observable<HttpResult<PurchasingZonePrdModel>> purchasingZonePrd(@Body RequestBody body);

    //品牌券商品列表
    @GET("other/wph/queryGoodsByCategory")
    Observable<HttpResult<List<WphPrdDetailModel>>> getWphIndexPrdDetail(@Query("jxCode") String jxCode, @Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    //品牌券详情
    @GET("other/wph/info/{id}")
    Observable<HttpResult<WphPrdDetailModel>> getWphPrdDetail(@Path("id") String id);

    //品牌券商品推广地址
    @GET("other/wph/changeUrl")
    Observable<HttpResult<WphPromoteModel>> getWphPromotionUrl(@Query("phone") String phone, @Query("id") String id);

    //品牌券搜索
    @GET("other/wph/search")
    Observable<HttpResult<List<SearchWphPrdModel>>> searchWphPrd(@Query("keyword") String keyword, @Query("page") String page, @Query("pageSize") String pageSize, @Query("order") String order, @Query("fieldName") String fieldName);


    /**
     * Both values travel as query strings, and the payload is a single HomeRecommendTabBean, not a
     * list.
     */
    @GET("other/jd/getProductCategory")
    Observable<HttpResult<HomeRecommendTabBean>> getProductCategory(@Query("parentId") String parentId, @Query("grade") String grade);

    /**
     * The payload is a plain List inside HttpResult; getProductByOtherCategoryId returns the same
     * element type.
     */
    @GET("other/otherIndex/getHotCommodity")
    Observable<HttpResult<List<HomeStaggeredBean>>> getHotCommodity(@Query("pageNo") String pageNo,
                                                                    @Query("pageSize") String pageSize);

    //品牌券推荐商品
    @GET("other/wph/getSimilarRecommendGoodsList")
    Observable<HttpResult<List<WphPrdDetailModel>>> getWphRecommendList(@Query("goodsId") String goodsId);

    /**
     * Takes no parameters and returns a List of SearchCategoryBean.
     */
    @GET("video/video/getVideoCategoryList")
    Observable<HttpResult<List<SearchCategoryBean>>> getVideoCategoryList();

    /**
     * text and url are query parameters, so Retrofit URL-encodes them and a long url value
     * lengthens the request line, not a body.
     */
    @GET("other/tb/getCommand")
    Observable<HttpResult<String>> getCommand(@Query("text") String text, @Query("url") String url);

    /**
     * A raw HttpResult gives the converter no payload type for the response.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("other/tb/getChannelInfo")
    Observable<HttpResult> getTaoBaoChannelInfo(@Body RequestBody requestBody);

    /**
     * Uses the same JSON headers as the channel call above, but the response parses straight into
     * TaoBaoMemberBean without an HttpResult envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("other/tb/getMemberInfo")
    Observable<TaoBaoMemberBean> getTaoBaoMemberInfo(@Body RequestBody requestBody);

    //保存广告日志
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("goods/indexAPI/saveAdvertisingLog")
    Observable<NoResultBean> saveAdvertisingLog(@Body RequestBody requestBody);

    //查询淘宝是否需要授权
    @GET("other/tb/isAuthorizedTaoBao")
    Observable<HttpResult<String>> isAuthorizedTaoBao();

    //淘宝授权链接
    @GET("other/tb/getAuthorize")
    Observable<HttpResult<String>> getAuthorize();

    //切换商品上架
    @GET("member/switchProduct/add/{productId}")
    Observable<HttpResult> shelvesAddProduct(@Path("productId") String productId, @Query("status") String type);

    //切换商品下架
    @GET("member/switchProduct/remove/{productId}")
    Observable<HttpResult> shelvesRemoveProduct(@Path("productId") String id, @Query("status") String type);

    //掌淘搜索
    @GET("other/tb/getMaterialList")
    Observable<HttpResult<SearchTbPrdModel>> searchTbPrd(@Query("q") String q, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("sort") String sort, @Query("hasCoupon") String hasCoupon);

    //查询系统消息
    @GET("goods/indexAPI/systemMessage")
    Observable<HttpResult<SystemMessageBean>> systemMessage();


    //获取淘宝物料商品列表
    @GET("other/tb/getTbOmnibusMaterial")
    Observable<TaoBaoIndexPrdListBean> getTbOmnibusMaterial(@Query("materialId") String materialId, @Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    //查询拼多多授权
    @GET("other/pdd/getPddAuth")
    Observable<HttpResult<List<PddIsAuthBean>>> isPddAuth();

    //查询淘宝商品详情
    @GET("other/tb/getProductsDetail")
    Observable<HttpResult<TbPrdDetailModel>> getTbPrdDetail(@Query("goodsId") String goodsId);

    //拼多多搜索商品列表
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("other/pdd/getPlatformList2")
    Observable<HttpResult<List<SearchPddPrdModel>>> searchPddPrd(@Body RequestBody requestBody);

    //拼多多推广地址
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("other/pdd/getPddPromoteUrl")
    Observable<HttpResult<PddPromoteUrlBean>> getPddPromoteUrl(@Body RequestBody requestBody);

    //拼多多推荐
    @GET("other/pdd/getGoodsRecommend")
    Observable<HttpResult<PddRecommendListModel>> getPddRecommendList(@Query("goodsSignList") String goodsSignList, @Query("channelType") String channelType, @Query("limit") String limit);

    //拼多多商品详情
    @GET("other/pdd/getGoodsDetail")
    Observable<HttpResult<PddPrdDetailModel>> getPddPrdDetail(@Query("goodsSign") String goodsSign);

    //拼多多素材商品列表
    @GET("goods/materials/getPddMaterialList")
    Observable<HttpResult<JdPddGoodPrdBean>> getPddMaterialList(@Query("resource") String resource, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //抖音商品详情
    @GET("other/douYin/getDouYinDetail")
    Observable<HttpResult<DyPrdDetailModel>> getDyPrdDetail(@Query("goodsId") String goodsId);

    //抖音商品搜索列表
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("other/douYin/getDouYinProductSearchList")
    Observable<HttpResult<List<DyGoodsBean>>> getDyGoodsList(@Body RequestBody requestBody);

    //抖音标签分类
    @GET("other/douYin/getDouYinCategoryList")
    Observable<HttpResult<List<DyIndexTabBean>>> getDyProductCategory();

    //获取微信小程序码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("mini/qr/getNewUnlimited")
    Observable<HttpResult<String>> getUnlimited(@Body RequestBody requestBody);

    /**
     * resource goes into the query together with the paging strings; the payload is one
     * Promotion9_9Bean rather than a list.
     */
    @GET("other/otherIndex/getNinePiecesOfNineProductCommodity")
    Observable<HttpResult<Promotion9_9Bean>> getNinePiecesOfNineProductCommodity(@Query("resource") String resource, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Third declaration of other/jd/searchProduct, typed as SearchJdPrdModel like searchJdPrd, so
     * the two differ only by name.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("other/jd/searchProduct")
    Observable<HttpResult<SearchJdPrdModel>> getOneYuanBuyList(@Body RequestBody body);

    /**
     * productNum is sent as a string query value; the payload is a List of OneYuanBuyItem, while
     * getMoreOneProduct below returns one OneYuanBuyBean.
     */
    @GET("other/tb/getOneProduct")
    Observable<HttpResult<List<OneYuanBuyItem>>> getOneProduct(@Query("productNum") String productNum);

    @GET("other/tb/getMoreOneProduct")
    Observable<HttpResult<OneYuanBuyBean>> getMoreOneProduct();


    //主页消息
    @GET("other/other/queryHeadLine")
    Observable<HttpResult<List<HomeHeadLineBean>>> queryHeadLine();

    /**
     * Sends the phone number in the query string, where Retrofit URL-encodes it, so a leading +
     * goes out as %2B; the raw HttpResult declares no payload type.
     */
    @GET("member/newBag/newBagMembershipUpgrade")
    Observable<HttpResult> newBagMembershipUpgrade(@Query("phone") String phone);

    //特价活动banner
    @GET("other/otherIndex/getProtmotionActivityList")
    Observable<HttpResult<List<PromotionBannerBean>>> getProtmotionActivityList();

    //特价活动分类tab
    @GET("other/otherIndex/getPromotionCategoryList")
    Observable<HttpResult<List<PromotionPrdTabBean>>> getPromotionPrdTab();

    //获取秒杀商品列表
    @GET("other/otherIndex/getFlashSaleProduct")
    Observable<HttpResult<List<PromotionSecKillBean>>> getPromotionSecKill(@Query("hourType") String hourType, @Query("minId") String minId);

    //拼多多秒杀商品
    @GET("other/pdd/getSkillList")
    Observable<HttpResult<List<HomeSecKillGoodsBean>>> getHomeKill();

    /**
     * Paged by pageNo and pageSize; getJuHotProduct below returns the same PromotionSaleBean type
     * with an extra activity value.
     */
    @GET("other/otherIndex/getJdActivity")
    Observable<HttpResult<PromotionSaleBean>> getJdActivity(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //根据手输入的淘宝链接，查询淘宝商品链接
    @GET("other/otherIndex/recognitionTbLink")
    Observable<HttpResult<TaoBaoLinkTokenBean>> recognitionTbLink(@Query("content") String content);

    //获取素材商品列表
    @GET("goods/materials/list")
    Observable<HttpResult<PromotionMaterialBean>> getMaterials(@Query("type") String type, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    /**
     * switchId and the paging strings all travel in the query; a null switchId is left out rather
     * than sent.
     */
    @GET("other/otherIndex/getTbSubsidySwitchProduct")
    Observable<HttpResult<BillionsSubsidiesBean>> getTbSubsidySwitchProduct(@Query("switchId") String switchId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    //开屏广告图片
    @GET("goods/indexAPI/selectAdvertising")
    Observable<HttpResult<HomeBannerInfo>> selectAdvertising(@Query("width") int width, @Query("height") int height);

    /**
     * Takes no input and leaves the String payload for the caller to interpret.
     */
    @GET("other/jd/getGeneralActivityUrl")
    Observable<HttpResult<String>> getGeneralActivityUrl();

    //根据直播ID查询商品
    @GET("member/memberLive/queryProductById2")
    Observable<QueryLivePrdBean> queryProductByLiveId(@Query("liveId") String liveId);

    /**
     * The payload is a List of HomeOtherTabBean; getProductByOtherCategoryId below sends a tabId
     * as its id query parameter.
     */
    @GET("other/otherIndex/otherCategory")
    Observable<HttpResult<List<HomeOtherTabBean>>> otherCategory();


    //根据分类获取商品
    @GET("other/otherIndex/getProductByOtherCategoryId")
    Observable<HttpResult<List<HomeStaggeredBean>>> getProductByOtherCategoryId(@Query("id") String tabId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //获取补贴商品分类tab
    @GET("other/otherIndex/getSubsidySwitchProductCategoryList")
    Observable<HttpResult<List<BillionsSubsidiesTabBean>>> getSubsidySwitchProductCategoryList();


    //提醒下播
    @GET("member/memberLive/liveCloseCall/{roomDetailId}")
    Observable<HttpResult> liveCloseCall(@Path("roomDetailId") String roomDetailId);

    //获取专场商品列表
    @GET("other/otherIndex/getJuHotProduct")
    Observable<HttpResult<PromotionSaleBean>> getJuHotProduct(@Query("activity") String activity, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //直播回放商品列表
    @GET("member/memberLive/playBackLiveDetailProductList")
    Observable<QueryLivePrdBean> playBackLiveDetailProductList(@Query("id") String liveId);

    //获取我的切换购列表
    @GET("member/switchProduct/queryLiveCategories")
    Observable<LivePrdCategoryBean> queryLiveCategories();

    //短视频点赞
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("video/video/like")
    Observable<HttpResult<String>> shortVideoSaveLike(@Body RequestBody body);

    //刷新短视频播放次数
    @GET("video/video/refreshViews")
    Observable<HttpResult<ShortVideoInfo>> refreshShortVideoViews(@Query("videoId")String videoId);
}
