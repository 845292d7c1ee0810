/*
 * Launches WeChat mini programs through the WeChat open SDK, mostly to pay goods orders, recharges
 * and new-retail recharges inside a mini program. Each public pay method checks the network, then
 * uses the mini program id and path cached in AppConfig. If they have not been fetched yet, it
 * calls getWxMiniProgramPath instead, which caches them and continues through miniPay to the
 * matching private launcher. A launcher adds payWay, isOrderPay and payInfo query parameters to
 * the path, sends the request, and 2 seconds later shows a result dialog that cannot be cancelled.
 * The IWXAPI instance and the request's Disposable are static and shared by every call.
 */
package com.belvivo.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.LogUtils;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvivo.R;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.OrderSubmit4WxMiniBean;
import com.belvivo.bean.OrderSubmitBean;
import com.belvivo.bean.UpdateBean;
import com.belvivo.bean.WxMiniPayParam;
import com.belvivo.bean.msg.RechargeSuccessEvent;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 微信小程序工具类
 */
public class WxMiniProgramUtil {
    /**
     * These are the values of WxMiniPayParam's pay type. miniPay ignores any other value.
     */
    private final static int MINI_PAY_TYPE_GOODS_ORDER = 0;//商品订单微信小程序支付
    /**
     * These values are what the public pay methods store in WxMiniPayParam, and they select the
     * launcher in miniPay's switch.
     */
    private final static int MINI_PAY_TYPE_CHARGE = 1;//充值微信小程序支付
    private final static int MINI_PAY_TYPE_NEW_RETAIL_CHARGE = 2;//新零售充值微信小程序支付

    /**
     * Created lazily by whichever method first needs it and reused afterwards for every launch.
     */
    private static IWXAPI mWxApi;
    /**
     * Holds the subscription of the current path request; it is disposed and cleared as soon as a
     * result or an error arrives. There is only one field, so a second request started before the
     * first finishes replaces it.
     */
    private static Disposable mDisposable;

    /**
     * 跳转微信小程序
     */
    public static void openWxMiniProgram(Context context, String userName, String miniPath) {
        // Uses the application context rather than the caller's, so the shared instance does not
        // hold on to an activity.
        if (mWxApi == null)
            mWxApi = WXAPIFactory.createWXAPI(LibApplication.getInstance().getApplication(), null);

        // When the check fails, the method returns without sending any request.
        if (!AliUtil.checkInstallWxMini(context, mWxApi)) return;

        // The app id is registered again before each request, so sendReq works no matter which
        // method created the instance.
        mWxApi.registerApp("YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // A null path becomes an empty string, so the request never carries null.
        req.path = miniPath == null ? "" : miniPath;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        mWxApi.sendReq(req);
    }

    /**
     * 获取微信小程序信息
     */
    public static void getWxMiniProgramPath(boolean isShowProgressDialog, AppCompatActivity activity, String orderId, int miniPayType, boolean isFromConfirmOrder, OrderSubmitBean orderSubmitBean) {
        //商品订单小程序支付（isFromConfirmOrder参数有值为cartorder下单接口进来的，否则为订单列表支付进来的）
        if (isShowProgressDialog) LibApplication.getInstance().showLoadingDialog(activity);
        // The arguments are bundled here so the asynchronous callbacks below can pass them to
        // miniPay and reach the right launcher.
        WxMiniPayParam wxMiniPayParam = new WxMiniPayParam(orderId, miniPayType, isFromConfirmOrder, orderSubmitBean);
        // The request itself takes no order data; the order id travels only in wxMiniPayParam to
        // the launch step.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getWxMiniProgramPath(),
                new RxSubscriber<HttpResult<UpdateBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so that either callback can dispose the subscription once it is
                        // done.
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(HttpResult<UpdateBean> result) {
                        // The loading dialog is closed before any launch, matching the show call
                        // above under the same flag.
                        if (isShowProgressDialog) LibApplication.getInstance().dismissLoadingDialog(activity);
                        if (mDisposable != null) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                        // Only CODE_SUCCESS with non-null data counts as a result; any other code
                        // goes to the else branch with the default id and path.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                            UpdateBean updateBean = result.getData();
                            String originId = updateBean.getOriginId();
                            String originPath = updateBean.getOriginPath();
                            // The flag is set even when the returned fields are unusable, so later
                            // pay calls skip the fetch and read AppConfig, falling back to the
                            // defaults there if the stored values are empty.
                            AppConfig.getInstance().setHasGetMiniProgramPath(true);
                            // Only ids starting with "gh_" are cached. miniPay below receives the
                            // fields, or the default id and path together if either is unusable.
                            if (!TextUtils.isEmpty(originId) && originId.startsWith("gh_"))
                                AppConfig.getInstance().setOriginId(originId);
                            if (!TextUtils.isEmpty(originPath))
                                AppConfig.getInstance().setOriginPath(originPath);
                            // Example: originId "gh_x" with an empty originPath caches the id but
                            // not the path, and this call still launches with the default id and
                            // default path.
                            if (TextUtils.isEmpty(originId) || !originId.startsWith("gh_") || TextUtils.isEmpty(originPath)) {
                                originId = "gh_000000000000";
                                originPath = "pagesA/order/payment/AppPayment";//普通支付地址
                            }
                            miniPay(isShowProgressDialog, activity, wxMiniPayParam, originId, originPath);
                        } else {
                            // The flag is not set on this branch, so the next pay call fetches the
                            // path again.
                            miniPay(isShowProgressDialog, activity, wxMiniPayParam, "gh_000000000000", "pagesA/order/payment/AppPayment");//普通支付地址
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<UpdateBean> result) {
                        return 0;
                    }

                    @Override
                    protected void _onError() {//请求失败使用普通支付地址
                        if (isShowProgressDialog) LibApplication.getInstance().dismissLoadingDialog(activity);
                        if (mDisposable != null) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                        miniPay(isShowProgressDialog, activity, wxMiniPayParam, "gh_000000000000", "pagesA/order/payment/AppPayment");
                    }
                });
    }

    private static void miniPay(boolean isShowProgressDialog, AppCompatActivity activity, WxMiniPayParam wxMiniPayParam, String originId, String originPath) {
        // A launch happens only when isShowProgressDialog is true; all three public pay methods
        // pass true, and a pay type outside the three constants does nothing.
        if (wxMiniPayParam != null && isShowProgressDialog) {
            switch (wxMiniPayParam.getMiniPayType()) {
                case MINI_PAY_TYPE_GOODS_ORDER://商品订单
                    miniProgramPay4GoodsOrder(activity, wxMiniPayParam.isFromConfirmOrder(), wxMiniPayParam.getOrderSubmitBean(), wxMiniPayParam.getOrderId(), originId, originPath);
                    break;
                case MINI_PAY_TYPE_CHARGE://充值
                    miniProgramPay4Charge(activity, wxMiniPayParam.getOrderId(), originId, originPath);
                    break;
                case MINI_PAY_TYPE_NEW_RETAIL_CHARGE://新零售充值
                    miniProgramPay4NewRetailCharge(activity, wxMiniPayParam.getOrderId(), originId, originPath);
                    break;
            }
        }
    }

    /**
     * 小程序支付
     */
    public static void wxMiniProgramPay4GoodsOrder(AppCompatActivity activity, boolean isFromConfirmOrder, OrderSubmitBean orderSubmitBean, String orderId) {
        // Without a network, the method returns before fetching or launching anything.
        if (!PlatformUtil.checkNetworkIsOk()) return;

        // On the first payment the launch happens later, inside the request callback, not within
        // this call.
        if (!AppConfig.getInstance().hasGetMiniProgramPath()) {
            getWxMiniProgramPath(true, activity, orderId, MINI_PAY_TYPE_GOODS_ORDER, isFromConfirmOrder, orderSubmitBean);
            return;
        }

        String originId = AppConfig.getInstance().getOriginId();
        String originPath = AppConfig.getInstance().getOriginPath();

        // Either value being empty makes this call use both defaults together, never a cached id
        // mixed with the default path.
        if (TextUtils.isEmpty(originId) || TextUtils.isEmpty(originPath)) {
            originId = "gh_000000000000";
            originPath = "pagesA/order/payment/AppPayment";//普通支付地址
        }

        miniProgramPay4GoodsOrder(activity, isFromConfirmOrder, orderSubmitBean, orderId, originId, originPath);
    }

    /**
     * Builds the goods-order launch: the origin id picks the mini program, and the path with its
     * query parameters tells the payment page what to pay.
     */
    private static void miniProgramPay4GoodsOrder(AppCompatActivity activity, boolean isFromConfirmOrder, OrderSubmitBean orderSubmitBean, String orderId, String originId, String originPath) {
        if (mWxApi == null)
            mWxApi = WXAPIFactory.createWXAPI(LibApplication.getInstance().getApplication(), null);
        // Checks that WeChat itself is installed, unlike openWxMiniProgram, which uses the
        // mini-program check.
        if (!AliUtil.checkInstallWx(activity, mWxApi)) return;
        mWxApi.registerApp("YOUR_WX_APP_ID");
        /*
         payWay - 支付方式：1微信小程序支付
         isOrderPay - 是否订单支付：1下单接口支付或合单支付、2订单列表继续支付、3充值支付、4新零售充值支付
         payInfo - 支付信息：1下单接口支付或合单支付（OrderSubmit4WxMiniBean）、2订单列表继续支付（订单id）、3充值支付（订单id）、4新零售充值支付（订单id）
         */
        String payWay = "1";
        String isOrderPay;
        String payInfo;
        OrderSubmit4WxMiniBean orderSubmit4WxMiniBean = new OrderSubmit4WxMiniBean();
        // For an order just placed, payInfo is the JSON of a bean holding a copy of the cart
        // order's fields. If orderSubmitBean or its cart order is null, it is the JSON of an empty
        // bean.
        if (isFromConfirmOrder) {//从下单接口或合单支付过来的支付
            isOrderPay = "1";
            if (orderSubmitBean != null) {
                OrderSubmitBean.CartOrderPOBean cartOrderPOBean = orderSubmitBean.getCartOrderPO();
                if (cartOrderPOBean != null) {
                    OrderSubmit4WxMiniBean.CartOrderPOBean bean = new OrderSubmit4WxMiniBean.CartOrderPOBean(cartOrderPOBean.getId(),
                            cartOrderPOBean.getCartOrderSn(), cartOrderPOBean.getPayTime(), cartOrderPOBean.getPayType(),
                            cartOrderPOBean.getPayStatus(), cartOrderPOBean.getMemberId(), cartOrderPOBean.getClientIp(),
                            cartOrderPOBean.getLatePayTime(), cartOrderPOBean.getGoodsPrice());
                    orderSubmit4WxMiniBean.setCartOrderPO(bean);
                }
            }
            payInfo = FastJsonUtils.object2Json(orderSubmit4WxMiniBean);
        } else {//从我的订单列表支付过来的支付
            // For payment from the order list, payInfo carries only the id, e.g. orderId "123"
            // gives {"id":123}, with the id inserted unquoted.
            isOrderPay = "2";
            OrderSubmit4WxMiniBean.CartOrderPOBean cartOrderPOBean = new OrderSubmit4WxMiniBean.CartOrderPOBean(orderId);
            orderSubmit4WxMiniBean.setCartOrderPO(cartOrderPOBean);
            payInfo = "{\"id\":" + orderId + "}";
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 填小程序原始id
        // Example: "pagesA/order/payment/AppPayment?payWay=1&isOrderPay=2&payInfo={"id":123}"; the
        // JSON is appended as is, without URL encoding.
        String path = originPath + "?payWay=" + payWay +
                "&isOrderPay=" + isOrderPay +
                "&payInfo=" + payInfo;
        req.path = path;// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
        LogUtils.d("mini_program_path", originId + " , " + req.path);
        mWxApi.sendReq(req);

        // The result dialog is posted 2000 ms after sendReq whatever the payment outcome, and it
        // holds the activity passed in until then.
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                showPayResultDialog(activity);//显示支付结果对话框
            }
        }, 2000);
    }

    /**
     * 充值小程序支付
     */
    public static void wxMiniProgramPay4Charge(AppCompatActivity activity, String orderId) {
        if (!PlatformUtil.checkNetworkIsOk()) return;

        if (!AppConfig.getInstance().hasGetMiniProgramPath()) {
            getWxMiniProgramPath(true, activity, orderId, MINI_PAY_TYPE_CHARGE, false, null);
            return;
        }

        String originId = AppConfig.getInstance().getOriginId();
        String originPath = AppConfig.getInstance().getOriginPath();

        if (TextUtils.isEmpty(originId) || TextUtils.isEmpty(originPath)) {
            originId = "gh_000000000000";
            originPath = "pagesA/order/payment/AppPayment";//普通支付地址
        }
        miniProgramPay4Charge(activity, orderId, originId, originPath);
    }

    private static void miniProgramPay4Charge(AppCompatActivity activity, String orderId, String originId, String originPath) {
        if (mWxApi == null)
            mWxApi = WXAPIFactory.createWXAPI(LibApplication.getInstance().getApplication(), null);
        if (!AliUtil.checkInstallWx(activity, mWxApi)) return;
        mWxApi.registerApp("YOUR_WX_APP_ID");
        /*
         payWay - 支付方式：1微信小程序支付
         isOrderPay - 是否订单支付：1下单接口支付或合单支付、2订单列表继续支付、3充值支付、4新零售充值支付
         payInfo - 支付信息：1下单接口支付或合单支付（OrderSubmit4WxMiniBean）、2订单列表继续支付（订单id）、3充值支付（订单id）、4新零售充值支付（订单id）
         */
        String payWay = "1";
        // "3" tells the mini program this is a recharge, so payInfo is always the id-only form.
        String isOrderPay = "3";
        String payInfo;

        OrderSubmit4WxMiniBean orderSubmit4WxMiniBean = new OrderSubmit4WxMiniBean();
        OrderSubmit4WxMiniBean.CartOrderPOBean cartOrderPOBean = new OrderSubmit4WxMiniBean.CartOrderPOBean(orderId);
        orderSubmit4WxMiniBean.setCartOrderPO(cartOrderPOBean);
        // Example: orderId "88" gives {"id":88}, placed into the query string without encoding, as
        // in the goods-order launcher.
        payInfo = "{\"id\":" + orderId + "}";

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 填小程序原始id
        String path = originPath + "?payWay=" + payWay +
                "&isOrderPay=" + isOrderPay +
                "&payInfo=" + payInfo;
        req.path = path;// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
        LogUtils.d("mini_program_path", originId + " , " + req.path);
        mWxApi.sendReq(req);

        // Recharges get the recharge dialog, whose buttons both post RechargeSuccessEvent.
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                showPayResult4RechargeDialog(activity);//显示支付结果
            }
        }, 2000);
    }

    /**
     * 新零售充值小程序支付
     */
    public static void wxMiniProgramPay4NewRetailCharge(AppCompatActivity activity, String orderId) {
        if (!PlatformUtil.checkNetworkIsOk()) return;

        if (!AppConfig.getInstance().hasGetMiniProgramPath()) {
            getWxMiniProgramPath(true, activity, orderId, MINI_PAY_TYPE_NEW_RETAIL_CHARGE, false, null);
            return;
        }

        String originId = AppConfig.getInstance().getOriginId();
        String originPath = AppConfig.getInstance().getOriginPath();

        if (TextUtils.isEmpty(originId) || TextUtils.isEmpty(originPath)) {
            originId = "gh_000000000000";
            originPath = "pagesA/order/payment/AppPayment";//普通支付地址
        }
        miniProgramPay4NewRetailCharge(activity, orderId, originId, originPath);
    }

    private static void miniProgramPay4NewRetailCharge(AppCompatActivity activity, String orderId, String originId, String originPath) {
        if (mWxApi == null)
            mWxApi = WXAPIFactory.createWXAPI(LibApplication.getInstance().getApplication(), null);
        if (!AliUtil.checkInstallWx(activity, mWxApi)) return;
        mWxApi.registerApp("YOUR_WX_APP_ID");
        /*
         payWay - 支付方式：1微信小程序支付
         isOrderPay - 是否订单支付：1下单接口支付或合单支付、2订单列表继续支付、3充值支付、4新零售充值支付
         payInfo - 支付信息：1下单接口支付或合单支付（OrderSubmit4WxMiniBean）、2订单列表继续支付（订单id）、3充值支付（订单id）、4新零售充值支付（订单id）
         */
        String payWay = "1";
        // "4" marks a new-retail recharge; the rest of the launch matches miniProgramPay4Charge.
        String isOrderPay = "4";
        String payInfo;

        OrderSubmit4WxMiniBean orderSubmit4WxMiniBean = new OrderSubmit4WxMiniBean();
        OrderSubmit4WxMiniBean.CartOrderPOBean cartOrderPOBean = new OrderSubmit4WxMiniBean.CartOrderPOBean(orderId);
        orderSubmit4WxMiniBean.setCartOrderPO(cartOrderPOBean);
        payInfo = "{\"id\":" + orderId + "}";

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 填小程序原始id
        String path = originPath + "?payWay=" + payWay +
                "&isOrderPay=" + isOrderPay +
                "&payInfo=" + payInfo;
        req.path = path;// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
        LogUtils.d("mini_program_path", originId + " , " + req.path);
        mWxApi.sendReq(req);

        // Same delayed recharge dialog as the plain recharge, shown 2000 ms after the request is
        // sent.
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                showPayResult4RechargeDialog(activity);//显示支付结果
            }
        }, 2000);
    }

    /**
     * 显示支付结果（商品)对话框
     */
    private static void showPayResultDialog(AppCompatActivity context) {
        // The retry button only closes the dialog so the user can pay again; the success button
        // opens the order list through ARouter and finishes the calling activity.
        CustomDialog customDialog = CustomDialog.build(context, R.layout.layout_pay_result_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View rootView) {
                TextView tvPayResultRetry = rootView.findViewById(R.id.tvPayResultRetry);//重新支付
                TextView tvPayResultSuccess = rootView.findViewById(R.id.tvPayResultSuccess);//支付成功
                tvPayResultRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                tvPayResultSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouterUtils.navigation("/app/yjg/MyOrderActivity");
                        if (context != null) context.finish();
                    }
                });
            }
        });
        // Returning true consumes the back press; together with setCancelable(false), the dialog
        // closes only through its two buttons.
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });
        customDialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * 显示支付结果（充值）对话框
     */
    private static void showPayResult4RechargeDialog(AppCompatActivity context) {
        // Both buttons post RechargeSuccessEvent, so subscribers refresh whichever one is tapped.
        // Retry then only closes the dialog, while success also finishes the activity.
        CustomDialog customDialog = CustomDialog.build(context, R.layout.layout_pay_result_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View rootView) {
                TextView tvPayResultRetry = rootView.findViewById(R.id.tvPayResultRetry);//重新支付
                TextView tvPayResultSuccess = rootView.findViewById(R.id.tvPayResultSuccess);//支付成功
                tvPayResultRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new RechargeSuccessEvent());
                        dialog.doDismiss();
                    }
                });
                tvPayResultSuccess.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new RechargeSuccessEvent());
                        if (context != null) context.finish();
                    }
                });
            }
        });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });
        customDialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

}
