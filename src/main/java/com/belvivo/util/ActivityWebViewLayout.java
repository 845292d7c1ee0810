/*
 * One shared host for an X5 WebView that an Activity can embed. getView stores the activity and
 * URL. On first use it inflates the layout, configures the settings and clients, and loads the
 * URL. Later calls reuse the same view and detach it from its old parent. loadUrl registers a
 * listener that receives loadError and loadFinished from the client callbacks, then reloads the
 * stored URL. removeWebView destroys the web view and clears mView, so the next getView inflates
 * and configures a new one.
 */
package com.belvivo.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vector.update_app.utils.AppUpdateUtils;
import com.belvivo.R;
import com.belvivo.bean.msg.TaoBaoAuthorizationSuccessEvent;
import com.belvivo.ui.activity.JsInterface;
import com.belvivo.ui.activity.MyWebChromeClient;
import com.belvivo.view.ScrollX5WebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityWebViewLayout {
    private static final String TAG = ActivityWebViewLayout.class.getSimpleName();
    private ScrollX5WebView mWebView;
    /**
     * While this stays empty, initWebView skips the first load.
     */
    private String mWebViewUrl = "";
    private Activity context;
    /**
     * This is set only by loadUrl. Until then, every client callback skips its listener
     * notification.
     */
    private OnLoadUrlListener mOnLoadUrlListener;
    private View mView;
    private JsInterface mJsInterface;

    private ActivityWebViewLayout() {
    }

    /**
     * The holder class is initialised by the JVM on the first getInstance call, so the instance is
     * created lazily and exactly once.
     */
    public static ActivityWebViewLayout getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ActivityWebViewLayout INSTANCE = new ActivityWebViewLayout();
    }

    /**
     * The null check means settings, clients and the first load run once per inflation, not on
     * every getView.
     */
    private void init() {
        if (null == mView) {
            mView = LayoutInflater.from(context).inflate(R.layout.view_layout_webview, null, false);
            mWebView = mView.findViewById(R.id.mWebView);
            initWebView();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        //设置属性
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE stops page loads from using cached resources, and the cache is also
        // cleared below, so each new inflation starts from fresh content.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置缓存
        webSetting.setAppCacheEnabled(true);
        //设置数据库
        webSetting.setDatabaseEnabled(true);
        // In compatibility mode, a secure page may load some insecure content, such as images,
        // while blocking the rest.
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //清除view
        mWebView.clearCache(true);
        mWebView.clearView();

    }

    private void initWebView() {
        initWebSettings();
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true consumes the URL so the WebView does not load it. The checks run in
            // order, and the first match wins.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs carrying an access token are not logged
                if (url == null || !url.contains("access_token=")) {
                    LogUtils.i("webViewUrls", url);
                }
                // The token test comes before the other schemes. Example: for
                // "...tb_authorize?access_token=abc&x=1", tokenStart lands just after the
                // 13-character key, tokenEnd finds the next '&', and "abc" is posted. When no '&'
                // follows, the token runs to the end of the URL.
                if (!TextUtils.isEmpty(url) && url.contains("access_token=") && url.contains("tb_authorize")) {
                    //淘宝授权页面
                    int tokenStart = url.indexOf("access_token=") + 13;
                    int tokenEnd = url.indexOf("&", tokenStart);
                    if (tokenEnd < 0) {
                        tokenEnd = url.length();
                    }
                    EventBus.getDefault().post(new TaoBaoAuthorizationSuccessEvent(url.substring(tokenStart, tokenEnd)));
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.startsWith("weixin://wap/pay?")) {
                    //微信支付
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, R.string.qxzazwx, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("alipays://platformapi/startapp")) {
                    //支付宝支付
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, R.string.qazzfb, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (WebViewUtil.isUrlOpenApp(context, mWebView, url)) {
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.contains("https://mobile.yangkeduo.com")
                        && url.contains("download")) {
                    return true;
                }
                // Any other URL loads normally in the WebView.
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            // When the device is offline, the listener gets loadError and then loadFinished, in
            // that order, for the same page.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (!AliUtil.isNetworkConnected() && null != mOnLoadUrlListener) {
                    mOnLoadUrlListener.loadError();
                }
                if (mOnLoadUrlListener != null) {
                    mOnLoadUrlListener.loadFinished();
                }

            }

            // This older error callback signature reports only a description code and the failing
            // URL, which is the one logged.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s2) {
                super.onReceivedError(webView, i, s, s2);
                LogUtils.e("-------onReceivedError-------" + s2);
                if (null != mOnLoadUrlListener) {
                    mOnLoadUrlListener.loadError();
                }
            }

            // This newer variant logs the description once more, with the fwqyc prefix, on API 23
            // and above.
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                LogUtils.e("-------onReceivedError-------" + error.getDescription().toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtils.e(ResourceUtil.getString(context, R.string.fwqyc) + error.getDescription().toString());
                }
                error.getErrorCode();
                if (null != mOnLoadUrlListener) {
                    mOnLoadUrlListener.loadError();
                }
            }

            // HTTP error statuses also count as load errors for the listener.
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                LogUtils.e("-------onReceivedHttpError-------" + errorResponse.getStatusCode() + "-------"
                        + errorResponse.getReasonPhrase());
                if (null != mOnLoadUrlListener) {
                    mOnLoadUrlListener.loadError();
                }
            }

            // The SSL error is cancelled and super is not called, so the page does not load over a
            // connection that failed its checks.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                LogUtils.e(TAG, "onReceivedSslError:" + sslError.toString());
                String url = sslError.getUrl();
                if (null != mOnLoadUrlListener) {
                    mOnLoadUrlListener.loadError();
                }
                LogUtils.e(TAG, "onReceivedSslError:异常url" + url);
                sslErrorHandler.cancel();
            }


        });
        // Downloads are not saved by the app. The URL goes to an external browsable app, and any
        // failure is only printed.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                AlibcLogger.i("WebViewActivity", "url=" + url);

                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    context.startActivity(intent);

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        });
        mWebView.setWebChromeClient(new MyWebChromeClient(context, new MyWebChromeClient.OnReceivedTitleCallBack() {
            @Override
            public void receivedTitleCallBack(String title) {
            }
        }));
        LogUtils.i(TAG, mWebViewUrl);
        // Only the first load sends the "version" header with the app's version name. Reloads
        // through loadUrl send no extra headers.
        if (!TextUtils.isEmpty(mWebViewUrl)) {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("version", AppUpdateUtils.getVersionName(LibApplication.getInstance().getApplication()));
            mWebView.loadUrl(mWebViewUrl, extraHeaders);
            LogUtils.d("webViewUrls", "loadUrl " + mWebViewUrl);
        }
        // The bridge is exposed to page scripts as window.android. removeWebView destroys it.
        mJsInterface = new JsInterface(context, null);
        mWebView.addJavascriptInterface(mJsInterface, "android");
    }

    /**
     * context and URL must be set before init, because init inflates from the context and
     * initWebView reads mWebViewUrl. The view is detached from its previous parent because adding
     * a child that still has a parent throws IllegalStateException.
     */
    public View getView(Activity context, String url){
        this.context = context;
        mWebViewUrl = url;
        init();
        if (mView.getParent()!=null){
            ((ViewGroup)mView.getParent()).removeView(mView);
        }
        return mView;
    }

    /**
     * This requires an earlier getView call; otherwise mWebView is null and the call throws a
     * NullPointerException.
     */
    public void loadUrl(OnLoadUrlListener onLoadUrlListener) {
        this.mOnLoadUrlListener = onLoadUrlListener;
        mWebView.loadUrl(mWebViewUrl);
    }

    public interface OnLoadUrlListener {
        void loadError();

        void loadFinished();
    }


    /**
     * The clients are removed before destroy so that late callbacks do not reach the listener.
     * Clearing mView makes the next getView build a new web view.
     */
    public void removeWebView() {
        if (null != mJsInterface) {
            mJsInterface.destroy();
        }
        if (null == mWebView) return;

        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        if (parent != null) {
            parent.removeView(mWebView);
        }
        mWebView.removeAllViews();
        mWebView.destroy();
        mView = null;
    }
}
