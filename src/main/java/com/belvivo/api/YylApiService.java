/*
 * Retrofit service for the member and home-page calls: login by password or account number,
 * registration and its verification code, the country list, the user's settings, wallet address
 * and store company, the red-packet list and wallet, and the home icons, goods tabs and category
 * tabs. Both login calls emit an HttpResult wrapping LoginBean. registerChange, querySettings,
 * queryWalletAddress and getStoreCompanyInfo map the whole reply onto their own bean instead.
 * Nothing is sent until an Observable is subscribed.
 */
package com.belvivo.api;

import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.RegisterBean;
import com.belvivo.bean.CountryListBean;
import com.belvivo.bean.HomeGoodsTabBean;
import com.belvivo.bean.TabStringBean;
import com.belvivo.bean.model.RedPacketInfoBean;
import com.belvivo.bean.model.RedPacketListBean;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.mine.bean.StoreCompanyBean;
import com.belvivo.mine.bean.WalletAddressBean;
import com.belvivo.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface YylApiService {

    /**
     * This is the same constant OrderApiService uses, so both services resolve their paths against
     * one host when the builder is given it. getCategoryInfoById puts its id into the path
     * encoded: getCategoryInfoById("12") requests goods/indexAPI/getCategoryInfoById/12, and a
     * null id throws IllegalArgumentException.
     */
    String BASE_URL = ApiConfig.NET_API_URL;

    //账号密码登录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/passLogin")
    Observable<HttpResult<LoginBean>> passLogin(@Body RequestBody obj);

    //云集号登录
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/yjgAccountLogin")
    Observable<HttpResult<LoginBean>> yjgAccountLogin(@Body RequestBody obj);

    //注册
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/registerChange")
    Observable<RegisterBean> registerChange(@Body RequestBody obj);

    //发送验证码
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/mobile/verifyCode4Register")
    Observable<HttpResult> verifyCode4Register(@Body RequestBody obj);

    //国家列表
    @GET("member/area/getCountryList")
    Observable<HttpResult<List<CountryListBean>>> getCountryList();

    //用户设置信息
    @GET("member/memberCenter/querySettings")
    Observable<MineInfoBean> querySettings();

    //钱包地址
    @GET("member/member/queryWalletAddress")
    Observable<WalletAddressBean> queryWalletAddress();

    //门店公司信息
    @GET("member/member/getStoreCompanyInfo")
    Observable<StoreCompanyBean> getStoreCompanyInfo();

    //红包列表
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("member/redPacket/getRedPacketList")
    Observable<HttpResult<RedPacketListBean>> getRedPacketList(@Body RequestBody obj);

    //红包钱包
    @GET("member/redPacket/getRedPacketWalletInfo")
    Observable<HttpResult<RedPacketInfoBean>> getRedPacketWalletInfo();

    //首页icon
    @GET("goods/indexAPI/getHomePagerIcon")
    Observable<HttpResult<List<HomeIconInfo>>> getHomePagerIcon();

    //首页商品分类tab
    @GET("goods/indexAPI/homeGoodsTab")
    Observable<HttpResult<List<HomeGoodsTabBean>>> homeGoodsTab();

    //云购分类
    @GET("goods/indexAPI/getCategoryInfoById/{id}")
    Observable<HttpResult<List<TabStringBean>>> getCategoryInfoById(@Path("id") String id);
}
