/*
 * Maps the member's shipping addresses, the member/memberLive live-room features and a second
 * address set under order/qddAddr onto Retrofit calls. The live-room calls cover creating and
 * updating rooms, room info, watch counts, likes, follows, fans, playback and appointments. It
 * also covers phone binding, account settings, and comment lists for short videos and seeding
 * posts. Each method is one GET or POST path resolved against the client's base URL, and returns
 * an RxJava Observable that emits the parsed response body. The interface keeps no state, and no
 * call here depends on another; callers supply every id, page and filter value.
 */
package com.belvivo.api;

import com.calrolix.aljs.res.addresspicker.QddAddressBean;
import com.belvivo.bean.AddressListBean;
import com.belvivo.bean.CreatePusherRoomBean;
import com.belvivo.bean.DefaultAddressBean;
import com.belvivo.bean.LiveAppointmentBean;
import com.belvivo.bean.LiveFansBean;
import com.belvivo.bean.LivePlaybackBean;
import com.belvivo.bean.LiveRoomDetailInfo;
import com.belvivo.bean.LiveRoomListBean;
import com.belvivo.bean.PusherInfoBean;
import com.belvivo.bean.QddAddressListBean;
import com.belvivo.bean.RecommendLiveInfo;
import com.belvivo.bean.RoomBaseInfoBean;
import com.belvivo.bean.RoomInfoBean;
import com.belvivo.bean.RoomWatchNumBean;
import com.belvivo.bean.SeedingCommentFirstBean;
import com.belvivo.bean.ShortVideoCommentBean;
import com.belvivo.bean.ThumbUpBean;
import com.belvivo.bean.UpdateRoomInfoBean;
import com.belvivo.bean.UpdateUserBean;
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

public interface AlApiService229000 {

    /**
     * Retrofit does not read this field by itself; it is only a constant for whatever builds the
     * client. It is the same public host used by ApiUploadFileService and GoodsApiService. The
     * paths here have no leading slash, so each one is appended under the host root, e.g.
     * getAddressList requests member/address/getAddress on that host.
     */
    String BASE_URL = ApiConfig.NET_API_URL;


    //获取地址列表
    @GET("member/address/getAddress")
    Observable<AddressListBean> getAddressList();

    //删除地址
    @GET("member/address/deleteAddress")
    Observable<AddressListBean> deleteAddress(@Query("id") String id);

    //设置默认地址
    @GET("member/address/updateDefaultAddress")
    Observable<HttpResult> updateDefaultAddress(@Query("id") String id);

    //获取默认地址
    @GET("member/address/defaultAddress")
    Observable<DefaultAddressBean> getDefaultAddress();

    //添加地址
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("member/address/creatAddress")
    Observable<HttpResult> creatAddress(@Body RequestBody route);

    //更新地址
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("member/address/updateAddressItem")
    Observable<HttpResult> updateAddressItem(@Body RequestBody route);

    //创建直播房间号
    @GET("member/video/createRoom")
    Observable<HttpResult<CreatePusherRoomBean>> createRoom(@Query("roomId") String roomId);

    //更新直播间
    @GET("member/memberLive/updateRoomInfo")
    Observable<HttpResult<UpdateRoomInfoBean>> updateRoomInfo(@Query("roomId") String roomId,
                                                              @Query("roomName") String roomName,
                                                              @Query("roomTheme") String roomTheme,
                                                              @Query("cover") String cover,
                                                              @Query("bindingProductId") String bindingProductId);

    //创建直播间
    @GET("member/memberLive/creatLiveRoom")
    Observable<HttpResult<UpdateRoomInfoBean>> creatLiveRoom(@Query("roomName") String roomName,
                                                             @Query("roomTheme") String roomTheme,
                                                             @Query("cover") String cover,
                                                             @Query("bindProductId") String bindProductId);

    //获取直播间信息
    @GET("member/memberLive/getRoomInfoByMemberId")
    Observable<HttpResult<RoomInfoBean>> getRoomInfoByMemberId();

    //获取直播间信息
    @GET("member/memberLive/getRoomInfo")
    Observable<HttpResult<RoomBaseInfoBean>> getRoomInfo(@Query("roomId") String roomId);

    //获取主播个人信息
    @GET("member/memberLive/liveInfo")
    Observable<HttpResult<PusherInfoBean>> getLiveInfo(@Query("roomId") String roomId);

    //房间人数
    @GET("member/memberLive/roomWatchNum")
    Observable<HttpResult<RoomWatchNumBean>> roomWatchNum(@Query("roomId") String roomId);

    //进入房间
    @GET("member/memberLive/getLiveRoomDetailById/{id}")
    Observable<HttpResult<LiveRoomDetailInfo>> getLiveRoomDetailById(@Path("id") String id);

    //点赞
    @GET("member/memberLive/memberThumbup")
    Observable<HttpResult<ThumbUpBean>> memberThumbup(@Query("liveId") String liveId,
                                                      @Query("liveRoomId") String liveRoomId,
                                                      @Query("count") String count);

    //是否已经关注
    @GET("member/memberLive/isFocusLive")
    Observable<HttpResult> isFocus(@Query("liveId") String liveId);

    //关注
    @GET("member/memberLive/saveLiveList")
    Observable<HttpResult> saveLiveList(@Query("liveId") String liveId);

    //推荐直播列表
    @GET("member/memberLive/getRecommendLive")
    Observable<HttpResult<List<RecommendLiveInfo>>> getRecommendLive();

    //主播粉丝列表
    @GET("member/memberLive/getLiveFansPage")
    Observable<HttpResult<LiveFansBean>> getLiveFansPage(@Query("liveId") String liveId,
                                                         @Query("pageNo") String pageNo,
                                                         @Query("pageSize") String pageSize);

    //取消关注
    @GET("member/memberLive/deleteLivesList")
    Observable<HttpResult> deleteLivesList(@Query("liveId") String liveId);

    //回放直播间详情
    @GET("member/memberLive/playBackLiveDetail")
    Observable<HttpResult<LivePlaybackBean>> playBackLiveDetail(@Query("id") String id);

    //获取直播预告
    @GET("member/memberLive/selectLiveAppointment")
    Observable<HttpResult<LiveAppointmentBean>> selectLiveAppointment(@Query("LiveRoomId") String LiveRoomId);

    //添加直播预告
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("member/memberLive/saveLiveAppointment")
    Observable<HttpResult<LiveAppointmentBean>> saveLiveAppointment(@Body RequestBody route);

    //保存此主播到接收粉丝提醒
    @GET("member/memberLive/saveFanList")
    Observable<HttpResult> saveFanList(@Query("memberId") String memberId);

    //在线直播列表
    @GET("member/memberLive/genOnlineLiveList")
    Observable<LiveRoomListBean> genOnlineLiveList(@Query("pageNo") long pageNo,
                                                   @Query("pageSize") long pageSize);

    //区号区号 获取区号归属地址列表
    @GET("order/qddAddr/qddRegion")
    Observable<HttpResult<List<QddAddressBean>>> getQddAddressRegion();

    //区号区号 获取收货地址列表
    @GET("order/qddAddr/list")
    Observable<QddAddressListBean> getQddAddressList();

    //区号区号 新增/修改地址接口
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("order/qddAddr/save")
    Observable<HttpResult> saveQddAddress(@Body RequestBody route);

    //区号区号 修改地址接口
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("order/qddAddr/update")
    Observable<HttpResult> updateQddAddressItem(@Body RequestBody route);

    //区号区号 修改默认地址接口
    @GET("order/qddAddr/updateDefault/{id}")
    Observable<HttpResult> updateQddDefaultAddress(@Path("id") String id);

    //区号区号 删除地址
    @GET("order/qddAddr/delete/{id}")
    Observable<QddAddressListBean> deleteQddAddress(@Path("id") String id);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("member/auth/appToWxBindPhone")
    Observable<HttpResult<String>> appToWxBindPhone(@Body RequestBody body);

    /**
     * Uses the same JSON posting as appToWxBindPhone, but the whole reply is parsed into
     * UpdateUserBean rather than an HttpResult wrapper, so success has to be read from that bean
     * itself.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("member/memberCenter/updateSettings")
    Observable<UpdateUserBean> updateSettings(@Body RequestBody route);

    //短视频评论列表
    @GET("video/video/commentList")
    Observable<HttpResult<List<ShortVideoCommentBean>>> shortVideoCommentList(@Query("videoId") String videoId,
                                                                              @Query("isRoot") String isRoot);

    //种草/朋友圈评论列表
    @GET("goods/indexAPI/seedingCommentList")
    Observable<HttpResult<List<SeedingCommentFirstBean>>> seedingCommentList(@Query("seedingId") String seedingId);
}
