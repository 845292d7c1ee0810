/*
 * Starts in-app payments through the WeChat open SDK and the Alipay SDK. The WeChat path copies
 * the server-issued fields of a PayTypeBean into a PayReq and sends it, returning nothing to the
 * caller. The Alipay path blocks inside PayTask on a new thread and posts the raw result map to
 * the caller's Handler under SDK_PAY_FLAG. isWxMiniPay is static mutable state that this class
 * only declares and never reads.
 */
package com.belvivo.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.belvivo.bean.PayTypeBean;
import com.belvivo.wxapi.Constant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信、支付宝 App 支付
 */
public class YgWxUtil {
    /**
     * 支付宝结果消息的 what，调用方的 handler 按它取 ZfbPayResult
     */
    public static final int SDK_PAY_FLAG = 113;
    /**
     * 是否走微信小程序支付，由接口下发的开关设置
     */
    public static boolean isWxMiniPay = false;

    /**
     * 充值的微信支付
     */
    public static void wxPay4Charge(Activity activity, PayTypeBean payTypeBean) {
        wxPay(activity, payTypeBean);
    }

    /**
     * 商品订单的微信支付
     */
    public static void wxPay4GoodsOrder(Activity activity, PayTypeBean payTypeBean) {
        wxPay(activity, payTypeBean);
    }

    /**
     * 调起微信支付，结果由 WXPayEntryActivity 以 WxPayResultEvent 发出
     */
    private static void wxPay(Activity activity, PayTypeBean payTypeBean) {
        // A null activity or bean is ignored silently, so no payment request is sent and the
        // caller gets no signal.
        if (activity == null || payTypeBean == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constant.WX_APP_ID);
        // When the install check returns false the request is dropped, and registerApp and sendReq
        // are never reached.
        if (!AliUtil.checkInstallWx(activity, api)) {
            return;
        }
        // Registration uses the app id from Constant, while req.appId below is taken from the
        // bean.
        api.registerApp(Constant.WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = payTypeBean.getAppid();
        req.partnerId = payTypeBean.getPartnerid();
        req.prepayId = payTypeBean.getPrepayid();
        req.nonceStr = payTypeBean.getNoncestr();
        req.timeStamp = payTypeBean.getTimestamp();
        req.packageValue = payTypeBean.getPackageX();
        req.sign = payTypeBean.getSign();
        api.sendReq(req);
    }

    /**
     * 在子线程调起支付宝，结果 Map 以 SDK_PAY_FLAG 消息发给 handler
     */
    public static void zfbPay(final Activity activity, final Handler handler, final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why this runs on its own
                // thread rather than the caller's.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // A fresh Message is built. If handler is null the payment still runs and its
                // result is discarded.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        };
        // 在子线程中调起支付
        new Thread(payRunnable).start();
    }
}
