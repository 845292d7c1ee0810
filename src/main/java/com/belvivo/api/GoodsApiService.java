/*
 * Covers the shop's catalogue and content endpoints: data-radar feeds, brand and search
 * recommendations, push messages, category navigation, product search and detail, SKUs, product
 * comments and group-buy lists. It also covers server time, wallet and voucher records, seeding
 * posts with their comments and categories, short links, materials and seeding publication. Each
 * method is one GET or POST under the base URL and returns an RxJava Observable of the parsed
 * reply, most of them wrapped in HttpResult. The interface holds no state, and no call here
 * depends on another; callers provide every id, paging value and filter.
 */
package com.belvivo.api;

import com.belvivo.bean.CommentListBean;
import com.belvivo.bean.FansDynamicBean;
import com.belvivo.bean.GroupDetailBean;
import com.belvivo.bean.GroupListInfo;
import com.belvivo.bean.H5UrlBean;
import com.belvivo.bean.HotPrdSearchBean;
import com.belvivo.bean.IndexGroupDbBean;
import com.belvivo.bean.MessageListInfo;
import com.belvivo.bean.MessageTypeListInfo;
import com.belvivo.bean.PrdCategoryBean;
import com.belvivo.bean.PublicityMaterialsTabBean;
import com.belvivo.bean.SearchCategoryBean;
import com.belvivo.bean.SelfSupportReCommend;
import com.belvivo.bean.WithdrawRecordBean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.bean.model.SeedingDetailBean;
import com.belvivo.bean.model.SeedingListBean;
import com.belvivo.bean.model.SelfPrdDetailModel;
import com.belvivo.bean.model.WalkBrandBean;
import com.belvivo.net.HttpResult;
import com.belvivo.sku.bean.SkuBean;
import com.belvivo.sku.bean.SkuHintBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GoodsApiService {

    String BASE_URL = ApiConfig.NET_API_URL;

    //获取全部数据雷达
    @GET("goods/dataRadar/getAllDataRadar")
    Observable<HttpResult<FansDynamicBean>> getAllDataRadar(@Query("pageNo") String pageNo,
                                                            @Query("pageSize") String pageSize);

    //获取全部数据雷达
    @GET("goods/dataRadar/getAllDataRadar")
    Observable<HttpResult<FansDynamicBean>> getAllDataRadarById(@Query("memberFeeRuleId") String memberFeeRuleId,
                                                                @Query("pageNo") String pageNo,
                                                                @Query("pageSize") String pageSize);

    //获取个人数据雷达
    @GET("goods/dataRadar/getDataRadarByMemberId")
    Observable<HttpResult<FansDynamicBean>> getDataRadarByMemberId(@Query("currentUserId") String currentUserId,
                                                                   @Query("pageNo") String pageNo,
                                                                   @Query("pageSize") String pageSize);

    //获取品牌介绍
    @GET("goods/indexAPI/getBrandIntroduction")
    Observable<HttpResult<List<WalkBrandBean>>> getBrandIntroduction();

    //热门搜素
    @GET("goods/indexAPI/productSearchRecommend")
    Observable<HttpResult<List<HotPrdSearchBean>>> productSearchRecommend();

    //推销标语
    @GET("goods/indexAPI/newestPushMessage")
    Observable<HttpResult<List<MessageTypeListInfo>>> newestPushMessage();

    //标语详情
    @GET("goods/indexAPI/listMessageByType")
    Observable<HttpResult<MessageListInfo>> listMessageByType(@Query("type") String type,@Query("pageNo") String pageNo,
                                                              @Query("pageSize") String pageSize);

    //抽取商品所属类目
    @GET("goods/product/getProductCategory/{id}")
    Observable<HttpResult<List<String>>> getProductCategory(@Path("id") String id);

    //类目导航
    @GET("goods/indexAPI/getCategoryByParentId/{id}")
    Observable<HttpResult<PrdCategoryBean>> getCategoryByParentId(@Path("id") String id);

    //获取百亿补贴商品列表
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getBillionsSubsidies(@Query("categoryId") String categoryId,
                                                                    @Query("pageNo") String pageNo,
                                                                    @Query("pageSize") String pageSize);

    //获取包包包列表
    @GET("goods/indexAPI/searchProduct")
    Observable<HttpResult<SearchSelfPrdModel>> getHandbagPrdList(@Query("categoryId") String categoryId,
                                                                 @Query("pageNo") String pageNo,
                                                                 @Query("pageSize") String pageSize);

    //自营商品详情
    @GET("goods/product/getProductDetail/{id}")
    Observable<HttpResult<SelfPrdDetailModel>> getSelfPrdDetail(@Path("id") String id);

    //自营商品评价详情
    @GET("goods/comment/productCommentList/{id}")
    Observable<CommentListBean> getSelfPrdCommentList(@Path("id") String id,
                                                              @Query("pageNo") long pageNo,
                                                              @Query("pageSize") long pageSize);

    //根据skuId获取SKU详情
    @GET("goods/product/getDetailBySkuId/{id}")
    Observable<HttpResult<SkuHintBean>> getDetailBySkuId(@Path("id") String id);

    //获取相似商品
    @GET("goods/product/getCategoryProductListByCategoryId/{id}")
    Observable<HttpResult<SelfSupportReCommend>> getCategoryProductListByCategoryId(@Path("id") String id);

    //获取SKU标签集合
    @GET("goods/product/getSkuByProductId/{id}")
    Observable<HttpResult<List<SkuBean>>> getSkuByProductId(@Path("id") String id);

    //获取拼团订单中的其他团
    @GET("order/group/list/{id}")
    Observable<HttpResult<List<GroupListInfo>>> getGroupList(@Path("id") String id);

    //获取拼团详情
    @GET("order/group/info/{id}")
    Observable<HttpResult<GroupDetailBean>> getGroupDetail(@Path("id") String id);

    //首页拼团
    @GET("goods/indexAPI/indexGroupShow")
    Observable<HttpResult<List<IndexGroupDbBean>>> indexGroupShow();

    //获取当前时间
    @GET("goods/indexAPI/getCurrentTime")
    Observable<HttpResult<String>> getCurrentTime();


    /**
     * 余额记录
     */
    @GET("member/memberCenter/walletsOrder")
    Observable<WithdrawRecordBean> walletsOrder(@Query("source") String source,
                                                @Query("state") String state,
                                                @Query("pageNo") String pageNo,
                                                @Query("pageSize") String pageSize,
                                                @Query("isForeign") String isForeign);

    /**
     * 购物券记录
     */
    @GET("member/memberCenter/balanceWalletSpecial")
    Observable<WithdrawRecordBean> balanceWalletSpecial(@Query("source") String source,
                                                        @Query("state") String state,
                                                        @Query("pageNo") String pageNo,
                                                        @Query("pageSize") String pageSize,
                                                        @Query("isForeign") String isForeign);

    /**
     * 评论种草
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("goods/indexAPI/seedingComment")
    Observable<HttpResult> commentSeeding(@Body RequestBody route);

    /**
     * 评论短视频
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("video/video/comment")
    Observable<HttpResult> commentShortVideo(@Body RequestBody route);

    /**
     * 删除种草评论
     */
    @GET("goods/indexAPI/removeSeedingComment")
    Observable<HttpResult> deleteCommentSeeding(@Query("seedingCommentId") String seedingCommentId);

    //更改短链
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("goods/indexAPI/changeUrl")
    Observable<HttpResult<H5UrlBean>> changeUrl(@Body RequestBody RequestBody);

    //获取种草列表
    @GET("goods/indexAPI/searchSeedingList")
    Observable<HttpResult<SeedingListBean>> getSeedingList(@Query("pageNo") String pageNo,
                                                           @Query("pageSize") String pageSize,
                                                           @Query("keyword") String keyword,
                                                           @Query("seedingCategoryId") String seedingCategoryId);

    //获取种草推荐列表
    @GET("goods/indexAPI/getSeedingRecommendList")
    Observable<HttpResult<SeedingListBean>> getSeedingRecommendList(@Query("seedingId") String seedingId,
                                                                    @Query("pageNo") String pageNo,
                                                                    @Query("pageSize") String pageSize);

    //首页-获取种草分类（官方）
    @GET("goods/indexAPI/getSeedingCategoryList")
    Observable<HttpResult<List<SearchCategoryBean>>> getSeedingCategoryList();

    //获取种草详情
    @GET("goods/indexAPI/getSeedingDetail")
    Observable<HttpResult<SeedingDetailBean>> getSeedingDetail(@Query("seedingId") String seedingId);

    //种草详情分享
    @GET("goods/indexAPI/SeedingDetailShare/{seedingId}")
    Observable<HttpResult<String>> shareSeeding(@Path("seedingId") String seedingId);

    //获取素材分类列表
    @GET("goods/materials/getMaterialsCategoryList")
    Observable<HttpResult<PublicityMaterialsTabBean>> getMaterialsCategoryList(@Query("pageNo") long pageNo,
                                                                               @Query("pageSize") long pageSize);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("goods/seeding/saveSeedingContent")
    Observable<HttpResult> saveSeedingContent(@Body RequestBody route);

}
