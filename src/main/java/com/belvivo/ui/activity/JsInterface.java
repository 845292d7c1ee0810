/*
 * Exposes native actions to script running in an X5 WebView: each @JavascriptInterface method is
 * called from the page, parses any JSON argument with Gson, then posts an EventBus event, routes
 * through PlatformUtil or ARouterUtils, or calls a payment SDK. The URL-opening methods share
 * isCompanyLink and isTokenHostLink. These decide whether a link opens in the in-app X5 screen or
 * through goBcWebView, and whether the TCUserMgr token may be appended. The WithToken variants
 * first pass through isLogin. Alipay runs payV2 on a new thread and hands its result map through
 * mWeakReferenceHandler to handlerMessage; destroy drops any pending result.
 */
package com.belvivo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.vector.update_app.utils.AppUpdateUtils;
import com.belvivo.R;
import com.belvivo.bean.OpenOtherAppBean;
import com.belvivo.bean.msg.RefreshOrderDetailEvent;
import com.belvivo.bean.msg.StartV5DefaultCharEvent;
import com.belvivo.bean.msg.WbTaoBaoAuthorizationEvent;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.pay.ZfbPayResult;
import com.belvivo.share.ShareDialog;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RxCacheDataUtil;
import com.belvivo.util.TaoBaoUtil;
import com.belvivo.view.poster.BitmapUtil;
import com.belvivo.wxapi.PayBean;
import com.belvivo.wxapi.ShareBean;
import com.belvivo.wxapi.WxPayResultEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the handler's listener so the Alipay result, produced on a worker thread, comes back
 * into handlerMessage of this same instance.
 */
public class JsInterface implements HandlerUtils.OnReceiveMessageListener {
    private static final String TAG = JsInterface.class.getSimpleName();

    /**
     * Serves as the Context for dialogs, toasts, PayTask and the WeChat API, and is the screen
     * that closeWebView and goBack finish.
     */
    private Activity mActivity;
    /**
     * Replaced by a new instance on every apppay call; nothing else reads it.
     */
    private IWXAPI mApi;
    /**
     * Read only by goBack, which tolerates null by finishing the activity instead.
     */
    private WebView mWebView;

    public JsInterface(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
        // Created once per bridge; aliPay's worker thread sends to it and destroy clears it, so
        // destroy must run after any pay call that should be cancelled.
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
    }

    /**
     * Holds whatever the page passed to setToken, per bridge instance, and stays null until then;
     * this is separate from the user token that getTokenFromApp and the WithToken methods read
     * from TCUserMgr.
     */
    private String token;

    @JavascriptInterface
    public void setToken(String token) {
        this.token = token;
        LogUtils.d(TAG, "setToken: toke->" + token);
    }

    @JavascriptInterface
    public String getToken() {
        LogUtils.d(TAG, "getToken.....");
        return token;
    }

    /**
     * 在线客服
     */
    @JavascriptInterface
    public void goCustomer() {
        EventBus.getDefault().post(new StartV5DefaultCharEvent());
    }

    //分享某个内容
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void kScriptName_shareTo(String shareJson) {
        LogUtils.d(TAG, "kScriptName_shareTo.....");
        Gson gson = new Gson();
        final ShareBean bean = gson.fromJson(shareJson, ShareBean.class);
        // A null parse result shows nothing at all, with no error toast.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getImgsrc())) {
                // The loading dialog opened here is closed in both Glide callbacks, so it is
                // always dismissed before the share dialog appears; a failed image load still
                // shares, just without a picture.
                LibApplication.getInstance().showLoadingDialog(mActivity);
                GlideAsBitmapUtil.asBitmap(mActivity, bean.getImgsrc(), new AsBitmapCallBack() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap) {
                        LibApplication.getInstance().dismissLoadingDialog(mActivity);
                        // The dialog receives a copy made by BitmapUtil.copyBitmap, not the bitmap
                        // object Glide passed in.
                        new ShareDialog(mActivity, bean.getTitle(), bean.getDescription()
                                , BitmapUtil.copyBitmap(bitmap), bean.getUrl());
                    }

                    @Override
                    public void onLoadError() {
                        LibApplication.getInstance().dismissLoadingDialog(mActivity);
                        new ShareDialog(mActivity, bean.getTitle(), bean.getDescription()
                                , null, bean.getUrl());
                    }
                });
            } else {
                // Without an image source no load is attempted and no loading dialog is shown.
                new ShareDialog(mActivity, bean.getTitle(), bean.getDescription(), null, bean.getUrl());
            }
        }
    }

    //js桥接返回是否授权
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public boolean TbIsAuthorization() {
        return RxCacheDataUtil.getInstance().isTaoBaoAuth4Js();
    }

    @JavascriptInterface
    public String getTaoBaoSpecialId() {
        return TaoBaoUtil.getTaoBaoSpecialId();
    }

    @JavascriptInterface
    public String getTaoBaoChannelId() {
        return TaoBaoUtil.getTaoBaoChannelId();
    }

    @JavascriptInterface
    public void TbAuthorization() {
        // The flag is true only when the hosting activity's simple class name is exactly
        // "WebViewActivity"; any other host, including a subclass with a different name, sends
        // false.
        EventBus.getDefault().post(new WbTaoBaoAuthorizationEvent("WebViewActivity".equals(mActivity.getClass().getSimpleName())));
    }

    @JavascriptInterface
    public void closeWebView() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void inviteFriends() {//打开邀请好友界面
        // The stored isAppWorld flag picks which of the two poster routes opens.
        if (AppSpUtils.getInstance().isAppWorld()) {
            ARouterUtils.navigation("/app/yjg/ShareYjgPosterWorldActivity");
        }else {
            ARouterUtils.navigation("/app/yjg/ShareYjgPosterActivity");
        }
    }

    //网页能后退则后退，否则关闭当前界面
    @JavascriptInterface
    public void goBack() {
        // The back-or-close decision runs on the UI thread, so canGoBack, goBack and finish all
        // happen on the thread that owns the views.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mWebView && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mActivity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public String getTokenFromApp() {
        return TCUserMgr.getInstance().getUserToken();
    }

    @JavascriptInterface
    public String getAppVersion() {
        // Returns the version name of the installed app package, not a value supplied by the page.
        return AppUpdateUtils.getVersionName(mActivity);
    }

    //跳转到京东商品详情
    @JavascriptInterface
    public void goJdDetail(String productUrl) {
        LogUtils.d(TAG, "goJdDetail....." + productUrl);
        if (!TextUtils.isEmpty(productUrl)) {
            PlatformUtil.goJdPrdDetail(productUrl);
        }
    }

    @JavascriptInterface
    public void openGrabIndex() {
        LogUtils.d(TAG, "openGrabIndex.....");
        PlatformUtil.goGroupDb();
    }

    //跳转到我的优惠券
    @JavascriptInterface
    public void goMyCoupon() {
        PlatformUtil.goMyCoupon();
    }

    //跳转到淘宝商品详情
    @JavascriptInterface
    public void goTbDetail(String productUrl) {
        LogUtils.d(TAG, "goTbDetail....." + productUrl);
        if (!TextUtils.isEmpty(productUrl)) {
            PlatformUtil.goTbPrdDetail(productUrl);
        }
    }

    //跳转到唯品会详情
    @JavascriptInterface
    public void goWphDetail(String productUrl) {
        LogUtils.d(TAG, "goWphDetail....." + productUrl);
        if (!TextUtils.isEmpty(productUrl)) {
            PlatformUtil.goWphPrdDetail(productUrl);
        }
    }

    //跳转到自营商品详情
    @JavascriptInterface
    public void goAlDetail(String productUrl) {
        LogUtils.d(TAG, "goAlDetail....." + productUrl);
        if (!TextUtils.isEmpty(productUrl)) {
            PlatformUtil.goSelfPrdDetail(productUrl);
        }
    }

    //跳转到拼多多详情
    @JavascriptInterface
    public void goPddDetail(String productUrl) {
        LogUtils.d(TAG, "goPddDetail....." + productUrl);
        if (!TextUtils.isEmpty(productUrl)) {
            PlatformUtil.goPddPrdDetail(productUrl);
        }
    }

    //跳转到京东
    @JavascriptInterface
    public void openJd(String dataJson) {
        LogUtils.d(TAG, "openJd.....");
        if (!TextUtils.isEmpty(dataJson)) {
            Gson gson = new Gson();
            OpenOtherAppBean bean = gson.fromJson(dataJson, OpenOtherAppBean.class);
            // Only the short mobile URL is used, opened in the X5 screen with a close button,
            // whereas openWph and openPdd pass both the schema and short URLs.
            PlatformUtil.goWebView1CloseBtn(bean.getMobileShortUrl());
        }
    }

    //唯品会
    @JavascriptInterface
    public void openWph(String dataJson) {
        LogUtils.d(TAG, "openJd.....");
        if (!TextUtils.isEmpty(dataJson)) {
            Gson gson = new Gson();
            OpenOtherAppBean bean = gson.fromJson(dataJson, OpenOtherAppBean.class);
            PlatformUtil.openWph(mActivity, bean.getSchemaUrl(), bean.getMobileShortUrl());
        }
    }

    //跳转到淘宝商品需要判断是否****授权****
    @JavascriptInterface
    public void openTb(final String dataJson) {
        LogUtils.d(TAG, "openTb....." + dataJson);
        if (!TextUtils.isEmpty(dataJson)) {
            // Without a working network the call returns silently, with no auth check and no
            // event.
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            // The check is asynchronous; the JSON is parsed only inside the callback, once
            // authorization is confirmed.
            TaoBaoUtil.checkIsAuthorization(mActivity, true, new TaoBaoUtil.OnCheckIsAuthCallBack() {
                @Override
                public void taoBaoAuthResult(boolean isAuth) {
                    if (!isAuth) {
                        // Unauthorized users get the same authorization event that TbAuthorization
                        // posts, with the same activity-name flag.
                        EventBus.getDefault().post(new WbTaoBaoAuthorizationEvent("WebViewActivity".equals(mActivity.getClass().getSimpleName())));
                    } else {
                        Gson gson = new Gson();
                        OpenOtherAppBean bean = gson.fromJson(dataJson, OpenOtherAppBean.class);
                        PlatformUtil.goBcWebView(mActivity, bean.getMobileShortUrl());
                    }
                }
            });
        }
    }

    //跳转到淘宝商品 不需要判断是否****授权****
    @JavascriptInterface
    public void openTbNotAuthor(String dataJson) {
        LogUtils.d(TAG, "openTbNotAuthor....." + dataJson);
        if (!TextUtils.isEmpty(dataJson)) {
            Gson gson = new Gson();
            OpenOtherAppBean bean = gson.fromJson(dataJson, OpenOtherAppBean.class);
            PlatformUtil.goBcWebView(mActivity, bean.getMobileShortUrl());
        }
    }

    //拼多多下单
    @JavascriptInterface
    public void openPdd(String dataJson) {
        LogUtils.d(TAG, "openPdd....." + dataJson);
        if (!TextUtils.isEmpty(dataJson)) {
            Gson gson = new Gson();
            OpenOtherAppBean bean = gson.fromJson(dataJson, OpenOtherAppBean.class);
            PlatformUtil.openPdd(mActivity, bean.getSchemaUrl(), bean.getMobileShortUrl());
        }
    }

    @JavascriptInterface
    public void openJdIndex() {
        PlatformUtil.openJdIndex();
    }

    @JavascriptInterface
    public void openTbIndex() {
        PlatformUtil.openTbIndex();
    }

    @JavascriptInterface
    public void openWphIndex() {
        PlatformUtil.openWphIndex();
    }

    @JavascriptInterface
    public void openPddIndex() {
        PlatformUtil.openPddIndex();
    }

    //不带Token，BW打开指定界面
    @JavascriptInterface
    public void goWebView(String productUrl) {
        LogUtils.d(TAG, "goWebView....." + productUrl);
        if (!TextUtils.isEmpty(productUrl)) {
            // The host:port literal is replaced with the mobile host before routing, so such a
            // link is then judged by its new host: it is not a company link and takes the
            // goBcWebView branch.
            productUrl = productUrl.replaceAll("192.168.2.41:8888", "m.shop-mobile.example").trim();
            // Company links go to the native X5 screen; every other link goes to goBcWebView.
            if (isCompanyLink(productUrl)) {//如果是官网链接
                LogUtils.d(TAG, "goWebView原生X5....." + productUrl);
                goX5WebView(productUrl);
            } else {
                LogUtils.d(TAG, "goWebView BC....." + productUrl);
                PlatformUtil.goBcWebView(mActivity, productUrl);
            }
        }
    }

    //带Token，BW打开指定界面
    @JavascriptInterface
    public void goWebViewWithToken(String productUrl) {
        LogUtils.d(TAG, "goWebViewWithToken....." + productUrl);
        if (!TextUtils.isEmpty(productUrl)) {
            // When logged out, isLogin has already opened the login screen and the URL is dropped
            // rather than opened afterwards.
            if (isLogin()) {
                productUrl = productUrl.replaceAll("192.168.2.41:8888", "m.shop-mobile.example").trim();
                if (isCompanyLink(productUrl)) {//如果是官网链接
                    LogUtils.d(TAG, "goWebViewWithToken原生X5....." + productUrl);
                    goX5WebViewWithToken(productUrl);
                } else {
                    LogUtils.d(TAG, "goWebViewWithToken BC....." + productUrl);
                    if (isTokenHostLink(productUrl)) {
                        // The separator depends on an existing query: "…/p" becomes "…/p?token=T"
                        // and "…/p?id=3" becomes "…/p?id=3&token=T", where T is the current user
                        // token.
                        PlatformUtil.goBcWebView(mActivity, productUrl + (productUrl.contains("?") ? "&" : "?") + "token=" + TCUserMgr.getInstance().getUserToken());
                    } else {
                        PlatformUtil.goBcWebView(mActivity, productUrl);
                    }
                }
            }
        }
    }

    //不带Token，原生X5打开指定界面
    @JavascriptInterface
    public void goX5WebView(String productUrl) {
        LogUtils.d(TAG, "goX5WebView....." + productUrl);
        if (!TextUtils.isEmpty(productUrl)) {
            PlatformUtil.goWebView1CloseBtn(productUrl.trim());
        }
    }

    //带Token，原生X5打开指定界面
    @JavascriptInterface
    public void goX5WebViewWithToken(String productUrl) {
        LogUtils.d(TAG, "goX5WebViewWithToken....." + productUrl);
        if (!TextUtils.isEmpty(productUrl)) {
            if (isLogin()) {
                String url = productUrl.trim();
                // Unlike goWebViewWithToken there is no host rewrite or company-link routing here:
                // the URL always opens in the X5 screen, with the token added only for token
                // hosts.
                if (isTokenHostLink(url)) {
                    PlatformUtil.goWebView1CloseBtn(url + (url.contains("?") ? "&" : "?") + "token=" + TCUserMgr.getInstance().getUserToken());
                } else {
                    PlatformUtil.goWebView1CloseBtn(url);
                }
            }
        }
    }

    //不带Token，原生X5打开指定界面，隐藏头部
    @JavascriptInterface
    public void goX5WebViewHideHeader(String productUrl) {
        LogUtils.d(TAG, "goX5WebViewHideHeader....." + productUrl);
        if (!TextUtils.isEmpty(productUrl)) {
            PlatformUtil.goWebViewHideHeader(productUrl.trim());
        }
    }

    //带Token，原生X5打开指定界面，隐藏头部
    @JavascriptInterface
    public void goX5WebViewWithTokenHideHeader(String productUrl) {
        LogUtils.d(TAG, "goX5WebViewWithTokenHideHeader.....");
        if (!TextUtils.isEmpty(productUrl)) {
            if (isLogin()) {
                String url = productUrl.trim();
                if (isTokenHostLink(url)) {
                    // Same token rule as goX5WebViewWithToken, but the opened screen hides its
                    // header.
                    PlatformUtil.goWebViewHideHeader(url + (url.contains("?") ? "&" : "?") + "token=" + TCUserMgr.getInstance().getUserToken());
                } else {
                    PlatformUtil.goWebViewHideHeader(url);
                }
            }
        }
    }

    //判断是否是公司的连接
    private boolean isCompanyLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Both scheme and host must match: https with the company host, or plain http with a host
        // that wholly matches the fixed three-octet prefix plus one to three digits. For example,
        // http to the company host fails, and so does https to a prefix address.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Relative or scheme-only strings parse with a null host and are rejected here.
        if (host == null) {
            return false;
        }
        return ("https".equalsIgnoreCase(scheme) && "app.shop-site.example".equalsIgnoreCase(host))
                || ("http".equalsIgnoreCase(scheme) && host.matches("192\\.168\\.2\\.\\d{1,3}"));
    }

    //判断链接是否可以携带Token
    private boolean isTokenHostLink(String url) {
        // Token-eligible hosts are all company links plus the mobile host under any scheme, which
        // includes links rewritten by goWebView and goWebViewWithToken.
        if (isCompanyLink(url)) {
            return true;
        }
        return !TextUtils.isEmpty(url) && "m.shop-mobile.example".equalsIgnoreCase(Uri.parse(url).getHost());
    }

    //判断是否已经登录
    @JavascriptInterface
    public boolean isLogin() {
        // Besides answering the page, a false result also opens the login screen as a side effect,
        // which is why the WithToken methods can simply return on false.
        if (!TCUserMgr.getInstance().isLogin()) {//没有登录
            PlatformUtil.goLogin(mActivity);
            return false;
        }
        return true;
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void apppay(final String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            // Empty input and an unparseable-to-null bean show the same error toast.
            Toast.makeText(mActivity, ResourceUtil.getString(mActivity, R.string.hqzfxxcc), Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        PayBean payBean = gson.fromJson(dataJson, PayBean.class);
        if (payBean == null) {
            Toast.makeText(mActivity, ResourceUtil.getString(mActivity, R.string.hqzfxxcc), Toast.LENGTH_SHORT).show();
            return;
        }
        mApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        // Each PayReq field is copied verbatim from the page's JSON; the WeChat SDK receives the
        // request and this class gets no result back on this path.
        req.appId = payBean.getAppid();
        req.partnerId = payBean.getPartnerid();
        req.prepayId = payBean.getPrepayid();
        req.nonceStr = payBean.getNoncestr();
        req.timeStamp = payBean.getTimestamp();
        req.packageValue = payBean.getPackageX();
        req.sign = payBean.getSign();
        mApi.sendReq(req);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void aliPay(final String dataJson) {
        if (TextUtils.isEmpty(dataJson)) {
            Toast.makeText(mActivity, ResourceUtil.getString(mActivity, R.string.hqzfxxcc), Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        // The parsed bean only confirms the JSON parsed; payV2 below receives the raw dataJson
        // string itself as its order data.
        PayBean payBean = gson.fromJson(dataJson, PayBean.class);
        if (payBean == null) {
            Toast.makeText(mActivity, ResourceUtil.getString(mActivity, R.string.hqzfxxcc), Toast.LENGTH_SHORT).show();
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payV2 blocks until the payment flow ends, so it runs on the new thread; true
                // asks the SDK to show its own loading indicator.
                Map<String, String> result = alipay.payV2(dataJson, true);

                // Tagging the result with SDK_PAY_FLAG is what makes handlerMessage treat obj as
                // the result map.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mWeakReferenceHandler.sendMessage(msg);
            }
        };

        // 在子线程中调起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Tags Alipay result messages; handlerMessage ignores any other what value.
     */
    public static final int SDK_PAY_FLAG = 1;

    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;

    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case SDK_PAY_FLAG: {
                try {
                    // The unchecked cast assumes obj is the payV2 result map; any exception while
                    // reading it is printed and otherwise swallowed.
                    ZfbPayResult payResult = new ZfbPayResult((Map<String, String>) message.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status "9000" posts WxPayResultEvent(true); every other status
                        // posts nothing, so listeners never see a failure event from this path.
                        EventBus.getDefault().post(new WxPayResultEvent(true));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Removes queued messages so a payment result that arrives after teardown is never handled;
     * pay threads already running are not stopped.
     */
    public void destroy() {
        if (mWeakReferenceHandler != null) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void refreshOrderDetail() {
        LogUtils.d(TAG, "refreshOrderDetail.....");
        // Refreshing is left to whatever subscribes to RefreshOrderDetailEvent; nothing is
        // returned to the page.
        EventBus.getDefault().post(new RefreshOrderDetailEvent());
    }

    @JavascriptInterface
    public boolean getIsFromApp(String dataJson) {
        // The argument is ignored and the answer is true for every call, so the page can use it to
        // tell that it is running inside the app.
        return true;
    }

}
