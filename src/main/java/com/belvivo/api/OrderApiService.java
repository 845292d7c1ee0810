/*
 * Declares the order-side HTTP calls as a Retrofit service: cart, checkout and submission, order
 * lifecycle, refunds and reviews, coupons, payment starts by many channels, recharge, earnings,
 * group and grab info, and the wallet bill. Every method returns an RxJava 2 Observable, so the
 * Retrofit instance needs an RxJava 2 call adapter. Nothing is sent until subscription, and each
 * new subscription sends the request again, so resubscribing to a submit or payment call repeats
 * it. POST methods take a RequestBody the caller has already filled with JSON, and the declared
 * Content-Type header overrides that body's own media type. Most payment channels come as a pair,
 * one call for the cart and one for a single order.
 */
package com.belvivo.api;

import com.belvivo.bean.CalculateNewRetailBean;
import com.belvivo.bean.CartCheckBean;
import com.belvivo.bean.CartItemInfoBean;
import com.belvivo.bean.GrabTotalAndWalletBean;
import com.belvivo.bean.GroupListInfo;
import com.belvivo.bean.IncomeBean;
import com.belvivo.bean.IncomeDetailBean;
import com.belvivo.bean.NewRetailIsDeductionBean;
import com.belvivo.bean.NewRetailRechargeBean;
import com.belvivo.bean.OrderDetailBean;
import com.belvivo.bean.OrderListBean;
import com.belvivo.bean.OrderSubmitBean;
import com.belvivo.bean.OtherOrderBean;
import com.belvivo.bean.PayChanelBean;
import com.belvivo.bean.PayTypeBean;
import com.belvivo.bean.ProductCouponBean;
import com.belvivo.bean.RechargeSubmitBean;
import com.belvivo.bean.RefundReasonBean;
import com.belvivo.bean.YjgChargeBean;
import com.belvivo.bean.YjgIncomeBean;
import com.belvivo.bean.model.CarveUpRecordListBean;
import com.belvivo.bean.msg.ExpressDetailBean;
import com.belvivo.mine.bean.WalletBillBean;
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

/**
 * 订单接口：购物车、下单、支付、退款、收益、优惠券
 */
public interface OrderApiService {

    String BASE_URL = ApiConfig.NET_API_URL;

    //购物车列表
    @GET("order/cart/getCartList")
    Observable<HttpResult<List<CartItemInfoBean>>> getCartList();

    //加入购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/cart/addCart")
    Observable<HttpResult> addCart(@Body RequestBody body);

    //购物车商品数量加减
    @GET("order/cart/addOrCut")
    Observable<HttpResult> addOrCut(@Query("cartId") String cartId, @Query("cartNum") String cartNum);

    //购物车选中状态
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/cart/cartSetChecked")
    Observable<HttpResult> cartSetChecked(@Body RequestBody body);

    //删除购物车商品
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/cart/deleteCart")
    Observable<HttpResult> deleteCart(@Body RequestBody body);

    //购物车结算
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/cart/cartCheckOut")
    Observable<HttpResult<CartCheckBean>> cartCheckOut(@Body RequestBody body);

    //提交订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/cart/submitOrder")
    Observable<HttpResult<OrderSubmitBean>> submitOrder(@Body RequestBody body);

    //订单列表
    @GET("order/order/getOrderList")
    Observable<OrderListBean> getOrderList(@Query("orderState") String orderState,
                                           @Query("pageNo") String pageNo,
                                           @Query("pageSize") String pageSize);

    //订单详情
    @GET("order/order/getOrderDetail/{orderNo}")
    Observable<OrderDetailBean> getOrderDetail(@Path("orderNo") String orderNo);

    //取消订单
    @GET("order/order/cancelOrder/{orderNo}")
    Observable<HttpResult> cancelOrder(@Path("orderNo") String orderNo);

    //确认收货
    @GET("order/order/confirmReceipt/{orderNo}")
    Observable<HttpResult> confirmReceipt(@Path("orderNo") String orderNo);

    //填写退货物流
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/order/updateLogistic")
    Observable<HttpResult> updateLogistic(@Body RequestBody body);

    //物流详情
    @GET("order/order/getExpressDetail")
    Observable<ExpressDetailBean> getExpressDetail(@Query("trackingNumber") String trackingNumber);

    //其他平台订单
    @GET("order/order/getOtherOrderList")
    Observable<OtherOrderBean> getOtherOrderList(@Query("pageNo") String pageNo,
                                                 @Query("pageSize") String pageSize,
                                                 @Query("keyword") String keyword);

    //退换货原因
    @GET("order/refund/returnReason")
    Observable<HttpResult<List<RefundReasonBean>>> returnReason();

    //申请退款
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/refund/orderRefund")
    Observable<HttpResult> orderRefund(@Body RequestBody body);

    //修改退款申请
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/refund/updateRefundOrder")
    Observable<HttpResult> updateRefundOrder(@Body RequestBody body);

    //订单评价
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/comment/saveComment")
    Observable<HttpResult> saveComment(@Body RequestBody body);

    //商品评价
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/comment/savePrdComment")
    Observable<HttpResult> savePrdComment(@Body RequestBody body);

    //优惠券列表
    @GET("order/coupon/getCouponList")
    Observable<ProductCouponBean> getCouponList(@Query("usedStatus") String usedStatus,
                                                @Query("pageNo") long pageNo,
                                                @Query("pageSize") long pageSize);

    //支付方式
    @GET("order/pay/getPayChanel")
    Observable<PayChanelBean> getPayChanel(@Query("shopIds") String shopIds);

    //购物车微信支付
    @GET("order/pay/getWxCartPay")
    Observable<HttpResult<PayTypeBean>> getWxCartPay(@Query("cartIds") String cartIds, @Query("tradeType") String tradeType);

    //单一订单微信支付
    @GET("order/pay/getWxPay")
    Observable<HttpResult<PayTypeBean>> getWxPay(@Query("orderId") String orderId,
                                                 @Query("orderType") String orderType,
                                                 @Query("tradeType") String tradeType);

    //购物车支付宝支付
    @GET("order/pay/getZfbCartPay")
    Observable<HttpResult<String>> getZfbCartPay(@Query("cartIds") String cartIds);

    //单一订单支付宝支付
    @GET("order/pay/getZfbPay")
    Observable<HttpResult<String>> getZfbPay(@Query("orderId") String orderId, @Query("orderType") String orderType);

    //手袋充值微信支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/getWxPayHandbag")
    Observable<HttpResult<PayTypeBean>> getWxPayHandbag(@Body RequestBody body);

    //升级微信支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/getWxYjgPay")
    Observable<HttpResult<PayTypeBean>> getWxYjgPay(@Body RequestBody body);

    //升级支付宝支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/getYjgZfbPay")
    Observable<HttpResult<YjgChargeBean>> getYjgZfbPay(@Body RequestBody body);

    //升级云闪付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/getYunfastpay")
    Observable<HttpResult<YjgChargeBean>> getYunfastpay(@Body RequestBody body);

    //货款余额支付 购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/cartShopWallet")
    Observable<HttpResult> cartShopWallet(@Body RequestBody body);

    //货款余额支付 订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/shopWallet")
    Observable<HttpResult> shopWallet(@Body RequestBody body);

    //奖金支付 购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/bonusPayCartVi")
    Observable<HttpResult> bonusPayCartVi(@Body RequestBody body);

    //奖金支付 订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/bonusPay")
    Observable<HttpResult> bonusPay(@Body RequestBody body);

    //新零售支付 购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/newRetailPayCartVi")
    Observable<HttpResult> newRetailPayCartVi(@Body RequestBody body);

    //新零售支付 订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/newRetailPay")
    Observable<HttpResult> newRetailPay(@Body RequestBody body);

    //手袋支付 购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/handbagPayCartVi")
    Observable<HttpResult> handbagPayCartVi(@Body RequestBody body);

    //手袋支付 订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/handbagPay")
    Observable<HttpResult> handbagPay(@Body RequestBody body);

    //积分品类支付 购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/integralCategoryPayCartVi")
    Observable<HttpResult> integralCategoryPayCartVi(@Body RequestBody body);

    //积分品类支付 订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/integralCategoryPayOrder")
    Observable<HttpResult> integralCategoryPayOrder(@Body RequestBody body);

    //消费礼支付 购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/giftConsumptionPayCartVi")
    Observable<HttpResult> giftConsumptionPayCartVi(@Body RequestBody body);

    //消费礼支付 订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/giftConsumptionPayOrder")
    Observable<HttpResult> giftConsumptionPayOrder(@Body RequestBody body);

    //云集积分支付 购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgPointPayCartVi")
    Observable<HttpResult> yjgPointPayCartVi(@Body RequestBody body);

    //云集积分支付 订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgPointPayOrder")
    Observable<HttpResult> yjgPointPayOrder(@Body RequestBody body);

    //海外积分支付 购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgForeignPointPayCartVi")
    Observable<HttpResult> yjgForeignPointPayCartVi(@Body RequestBody body);

    //海外积分支付 订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgForeignPointPayOrder")
    Observable<HttpResult> yjgForeignPointPayOrder(@Body RequestBody body);

    //云集券支付 购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgCouponPayCartVi")
    Observable<HttpResult> yjgCouponPayCartVi(@Body RequestBody body);

    //云集券支付 订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgCouponPayOrder")
    Observable<HttpResult> yjgCouponPayOrder(@Body RequestBody body);

    //海外券支付 购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgForeignCouponPayCartVi")
    Observable<HttpResult> yjgForeignCouponPayCartVi(@Body RequestBody body);

    //海外券支付 订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgForeignCouponPayOrder")
    Observable<HttpResult> yjgForeignCouponPayOrder(@Body RequestBody body);

    //金币支付 购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgGoldPayCartVi")
    Observable<HttpResult> yjgGoldPayCartVi(@Body RequestBody body);

    //金币支付 订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgGoldPayOrder")
    Observable<HttpResult> yjgGoldPayOrder(@Body RequestBody body);

    //海外金币支付 购物车
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgForeignGoldPayCartVi")
    Observable<HttpResult> yjgForeignGoldPayCartVi(@Body RequestBody body);

    //海外金币支付 订单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/yjgForeignGoldPayOrder")
    Observable<HttpResult> yjgForeignGoldPayOrder(@Body RequestBody body);

    //直播红包 奖金支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/pay/redPacketOrderByBonusPayments")
    Observable<HttpResult> redPacketOrderByBonusPayments(@Body RequestBody body);

    //钱包充值下单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/recharge/rechargeSubmit")
    Observable<RechargeSubmitBean> rechargeSubmit(@Body RequestBody body);

    //手袋充值下单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/recharge/newBagRecharge")
    Observable<RechargeSubmitBean> newBagRecharge(@Body RequestBody body);

    //新零售充值 计算金额
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/newRetail/calculateNewRetailRecharge")
    Observable<HttpResult<CalculateNewRetailBean>> calculateNewRetailRecharge(@Body RequestBody body);

    //新零售充值 下单
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/newRetail/newRetailRecharge")
    Observable<HttpResult<NewRetailRechargeBean>> newRetailRecharge(@Body RequestBody body);

    //新零售充值 微信支付
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/newRetail/newRetailCharge")
    Observable<HttpResult<PayTypeBean>> newRetailCharge(@Body RequestBody body);

    //新零售充值 是否抵扣
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("order/newRetail/isDeduction")
    Observable<HttpResult<NewRetailIsDeductionBean>> isDeduction(@Body RequestBody body);

    //收益明细
    @GET("fee/fees/getFeeList")
    Observable<IncomeBean> getFeeList(@Query("platform") String platform,
                                      @Query("state") String state,
                                      @Query("pageNo") long pageNo,
                                      @Query("pageSize") long pageSize);

    //收益汇总
    @GET("fee/fees/queryAllEarnings/{platform}")
    Observable<IncomeDetailBean> queryAllEarnings(@Path("platform") String platform);

    //服务费 已入账
    @GET("fee/fees/getFeeIntoWalletListByMemberId")
    Observable<HttpResult<YjgIncomeBean>> getFeeIntoWalletListByMemberId(@Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    //服务费 未入账
    @GET("fee/fees/getFeeNoIntoWalletListByMemberId")
    Observable<HttpResult<YjgIncomeBean>> getFeeNoIntoWalletListByMemberId(@Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    //海外服务费 已入账
    @GET("fee/fees/getForeignFeeIntoWalletListByMemberId")
    Observable<HttpResult<YjgIncomeBean>> getForeignFeeIntoWalletListByMemberId(@Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    //海外服务费 未入账
    @GET("fee/fees/getForeignFeeNoIntoWalletListByMemberId")
    Observable<HttpResult<YjgIncomeBean>> getForeignFeeNoIntoWalletListByMemberId(@Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    //余额收益 已入账
    @GET("fee/fees/getBalanceFeeIntoWalletListByMemberId")
    Observable<HttpResult<YjgIncomeBean>> getBalanceFeeIntoWalletListByMemberId(@Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    //余额收益 未入账
    @GET("fee/fees/getBalanceFeeNoIntoWalletListByMemberId")
    Observable<HttpResult<YjgIncomeBean>> getBalanceFeeNoIntoWalletListByMemberId(@Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    //订单的拼团信息
    @GET("order/group/getGroupInfoByOrderId/{orderId}")
    Observable<HttpResult<GroupListInfo>> getGroupInfoByOrderId(@Path("orderId") String orderId);

    //购物车订单的拼团信息
    @GET("order/group/getGroupInfoByCartOrderId/{cartOrderId}")
    Observable<HttpResult<GroupListInfo>> getGroupInfoByCartOrderId(@Path("cartOrderId") String cartOrderId);

    //订单的抢购团信息
    @GET("order/grab/getGrabInfoByOrderId/{orderId}")
    Observable<HttpResult<GroupListInfo>> getGrabInfoByOrderId(@Path("orderId") String orderId);

    //购物车订单的抢购团信息
    @GET("order/grab/getGrabInfoByCartOrderId/{cartOrderId}")
    Observable<HttpResult<GroupListInfo>> getGrabInfoByCartOrderId(@Path("cartOrderId") String cartOrderId);

    //补贴汇总
    @GET("order/grab/grabTotalAndWallet")
    Observable<HttpResult<GrabTotalAndWalletBean>> grabTotalAndWallet();

    //补贴记录
    @GET("order/grab/grabOrder")
    Observable<HttpResult<CarveUpRecordListBean>> grabOrder(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //钱包账单
    @GET("member/wallet/selectWalletBill")
    Observable<WalletBillBean> selectWalletBill(@Query("startDate") String startDate,
                                                @Query("endDate") String endDate,
                                                @Query("billType") String billType);
}
