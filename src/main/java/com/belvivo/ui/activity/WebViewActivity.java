/*
 * Hosts a web view that loads a URL taken from intent extras and sends the app version as an extra
 * header. Its WebViewClient sorts each navigation. Links meant for the browser become
 * BrowserOpenH5Event posts, redirects that carry an authorization token are parsed, and payment
 * and app-launch schemes are handed to outside activities. Everything else loads in place. The
 * "android" JavaScript bridge is attached only while an app-owned page is loading and is
 * re-checked on every navigation and page start. A parsed token is either exchanged through
 * TaoBaoAuthorizationPresenter, which then opens the click URL, or posted back as an event before
 * the screen closes. A payment-success event calls appPaySuccess() in the page.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vector.update_app.utils.AppUpdateUtils;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.api.ApiConfig;
import com.belvivo.bean.msg.BrowserOpenH5Event;
import com.belvivo.bean.msg.TaoBaoAuthorizationSuccessEvent;
import com.belvivo.bean.msg.WbTaoBaoAuthorizationEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.TaoBaoAuthorizationPresenter;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.TaoBaoUtil;
import com.belvivo.util.WebViewUtil;
import com.belvivo.util.net.NetManager;
import com.belvivo.wxapi.WxPayResultEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 外部h5
 */
public class WebViewActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private static final String TAG = "WebViewActivity";

    private WebView mWebView;

    private FrameLayout fl_header_back;

    private TextView tv_header_title;

    private String mWebViewUrl;

    //用于授权跳转到淘宝
    private String mWebViewClickUrl;

    /**
     * When true, each non-empty page title from the chrome client replaces the header title set
     * from the "key_activity_title" extra.
     */
    private boolean isDynamicTitle = false;

    /**
     * Enables closing the screen when the page navigates to the app's own "my" page prefix.
     */
    private boolean isYunZf = false;

    /**
     * Created in initWebView after the first loadUrl call is issued, and read by setJsInterfaceFor
     * on each navigation.
     */
    private JsInterface mJsInterface;

    private IAppStringContract.IPresenter mTaoBaoAuthorizationPresenter;

    private boolean isHideWebViewHeader = false;

    private boolean isShowWebViewCloseBtn = false;

    //关闭
    private AppCompatImageView web_view_title_bar_close_button;

    //刷新
    private AppCompatImageView web_view_title_bar_refresh_button;

    private boolean supportZoom = false;

    private ConstraintLayout clBody;
    private FrameLayout flHeader;

    /**
     * 仅首次加载页面时显示加载框
     */
    private boolean isFirstLoading = true;

    private String actTitle;

    @Override
    public void initBundleData(Intent intent) {
        mWebViewUrl = intent.getStringExtra("key_web_view_url");
        mWebViewClickUrl = intent.getStringExtra("key_web_view_click_url");
        isDynamicTitle = intent.getBooleanExtra("key_is_dynamic_title", false);
        isYunZf = intent.getBooleanExtra("KEY_IS_YUN_PAY", false);
        isHideWebViewHeader = intent.getBooleanExtra("key_is_hide_web_view_header", false);
        isShowWebViewCloseBtn = intent.getBooleanExtra("key_is_show_web_view_close_btn", false);
        // Passing the field as the default keeps zoom off unless the extra is present and true.
        supportZoom = intent.getBooleanExtra("key_web_view_support_zoom", supportZoom);
        actTitle = intent.getStringExtra("key_activity_title");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_web_view;
    }


    @Override
    protected void initView() {
        WebViewUtil.getWebViewBrowserApi(this);
        EventBus.getDefault().register(this);
        mWebView = findViewById(R.id.webViewX5);

        clBody = findViewById(R.id.clBody);
        // Top padding equal to the status bar height keeps the header and page below the status
        // bar.
        clBody.setPadding(0, DisplayUtil.getStatusHeight(this), 0, 0);

        fl_header_back = findViewById(R.id.fl_header_back);
        flHeader = findViewById(R.id.flHeader);
        tv_header_title = findViewById(R.id.tv_header_title);
        web_view_title_bar_close_button = findViewById(R.id.web_view_title_bar_close_button);
        web_view_title_bar_refresh_button = findViewById(R.id.web_view_title_bar_refresh_button);
        updateTitle(actTitle);
        checkHideHeader();
        if (isShowWebViewCloseBtn) {
            ViewUtil.showViews(web_view_title_bar_close_button, web_view_title_bar_refresh_button);
        } else {
            ViewUtil.goneViews(web_view_title_bar_close_button, web_view_title_bar_refresh_button);
        }
    }

    private void checkHideHeader() {
        if (isHideWebViewHeader) {
            ViewUtil.goneViews(flHeader);
        } else {
            ViewUtil.showViews(flHeader);
        }
    }


    @Override
    protected void initData() {
        // The presenter is created after the web view is set up; it is used only from the client
        // callbacks and later results.
        initWebView();
        mTaoBaoAuthorizationPresenter = new TaoBaoAuthorizationPresenter(this,this);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        web_view_title_bar_close_button.setOnClickListener(this);
        web_view_title_bar_refresh_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                // The header back button walks page history first and closes the screen only when
                // there is none left.
                webViewCanGoBack();
                break;
            case R.id.web_view_title_bar_close_button:
                finish();
                break;
            case R.id.web_view_title_bar_refresh_button:
                mWebView.reload();
                break;
        }
    }

    private void webViewCanGoBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent mEvent) {
        if (mEvent == null) {
            return;
        }

        if (mEvent.isPaySuccess()) {
            // Runs appPaySuccess() in the current page; failed payments are ignored here.
            mWebView.loadUrl("javascript:appPaySuccess()");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ensures no loading dialog stays up once the screen is hidden, even if onPageFinished
        // never arrives.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down in order: bridge, event bus, clients, detach from parent, child views, then
        // destroy, so no callback reaches a destroyed view.
        if (mJsInterface != null) {
            mJsInterface.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);

            ViewGroup parent = ((ViewGroup) mWebView.getParent());
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through page history like the header button, and super.onKeyDown is skipped
        // for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webViewCanGoBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 初始化 WebView 应用配置，注意允许 js。
     */
    public void initWebSettings() {

        // JavaScript and DOM storage are on for every page loaded here; LOAD_NO_CACHE together
        // with clearCache(true) makes each page come from the network.
        WebSettings ws = mWebView.getSettings();
        ws.setAllowFileAccess(true);//设置可以访问文件
        ws.setJavaScriptEnabled(true);//设置支持Js
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setUseWideViewPort(true);

        // Zoom options apply only when the "key_web_view_support_zoom" extra was true; otherwise
        // pages keep the wide viewport with overview mode.
        if(supportZoom){
            //支持缩放
            ws.setSupportZoom(true);
            //启用内置的缩放控件
            ws.setBuiltInZoomControls(true);
            //支持任意大小
            ws.setUseWideViewPort(true);
            //页面自适应
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        ws.setLoadWithOverviewMode(true);
        //设置LocalStorage开启
        ws.setDomStorageEnabled(true);
        ws.setSupportMultipleWindows(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭 WebView 中缓存
        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//解决在安卓5.0以后Webview默认不允许加载http与https混合内容
        mWebView.clearCache(true);
        mWebView.clearView();


    }

    /**
     * 初始化 WebView
     */
    public void initWebView() {
        initWebSettings();
        /**
         * 配置 WebViewClient，重写关键方法：
         *
         * (1) 在 shouldOverrideUrlLoading 方法中拦截授权地址，从中获取 Token 。
         */
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webViewUrls", "shouldOverrideUrlLoading " + url);
                // Browser-bound links are checked first, so they never reach the token or scheme
                // checks.
                if (WebViewUtil.isWebViewBrowserOpenH5(url)) {
                    EventBus.getDefault().post(new BrowserOpenH5Event(url));
                    return true;
                }
                // The URL must contain both markers. Example: for
                // "...tb_authorize=1&access_token=abc&x=1", tokenStart is the index of
                // "access_token=" plus its length of 13, landing on "a", tokenEnd is the next "&",
                // and the token is "abc"; with no later "&" the token runs to the end.
                if (!TextUtils.isEmpty(url) && url.contains("access_token=") && url.contains("tb_authorize")) {
                    //授权成功
                    int tokenStart = url.indexOf("access_token=") + 13;
                    int tokenEnd = url.indexOf("&", tokenStart);
                    if (tokenEnd < 0) {
                        tokenEnd = url.length();
                    }
                    String accessToken = url.substring(tokenStart, tokenEnd);
                    // Non-empty click URL: exchange the token and let getDataSuccess continue to
                    // that URL. Empty: hand the token to whoever started authorization and close
                    // this screen.
                    if (!TextUtils.isEmpty(mWebViewClickUrl)) {
                        //从外部点击第三方h5进入且授权
                        showLoadingDialog();
                        mTaoBaoAuthorizationPresenter.getData(TaoBaoAuthorizationPresenter.TYPE_GET_TAO_BAO_MEMBER,accessToken);
                    } else {
                        //主动出发授权，返回当前页面
                        EventBus.getDefault().post(new TaoBaoAuthorizationSuccessEvent(accessToken));
                        dismissLoadingDialog();
                        finish();
                    }
                    return true;
                }

                // Only for pay sessions (isYunZf); reaching this prefix ends the session by
                // closing the screen.
                if (!TextUtils.isEmpty(url) && url.startsWith("https://yjg.example/my") && isYunZf) {
                    //退出
                    finish();
                    return true;
                }
                // Payment deep links are given to an outside activity; if starting it throws, a
                // toast asks the user to install the app and the page stays where it was.
                if (!TextUtils.isEmpty(url) && url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(WebViewActivity.this, R.string.qxzazwx, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                // The scheme is matched case-insensitively, but the original URL is what gets
                // parsed into the intent.
                if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("alipays://platformapi/startapp")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(WebViewActivity.this, R.string.qazzfb, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                // WebViewUtil.isUrlOpenApp decides whether the URL opens another app; returning
                // true stops the web view from loading it.
                if(WebViewUtil.isUrlOpenApp(WebViewActivity.this,mWebView,url)){
                    return true;
                }

                // URLs with all three substrings are dropped without loading.
                if (!TextUtils.isEmpty(url) && url.contains("https://mobile.yangkeduo.com") && url.contains("download") && url.contains("src")) {
                    return true;
                }

                // The bridge choice is made for the target URL before returning false lets the web
                // view load it.
                setJsInterfaceFor(url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Re-checked for every page start, which covers loads that skip
                // shouldOverrideUrlLoading, such as loadUrl calls.
                setJsInterfaceFor(url);
                if (isFirstLoading) {
                    showLoadingDialog();
                }
                isFirstLoading = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load of any page with a certificate error; the error is
                // only logged and the user sees nothing extra.
                sslErrorHandler.cancel();
                LogUtils.e(TAG, "sslError:" + sslError.toString());
            }
        });


        /**
         * 设置 WebView 的下载 Listener，在 onDownloadStart 中交给浏览器打开下载地址。
         */
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Downloads are not handled in the web view; the URL is opened as a browsable view
                // intent, and failures are only printed.
                AlibcLogger.i(TAG, "url=" + url);
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * 设置 getReceivedTitle 的回调 Listener，从中获取网页的标题信息。
         */
        mWebView.setWebChromeClient(new MyWebChromeClient(WebViewActivity.this, new MyWebChromeClient.OnReceivedTitleCallBack() {
            @Override
            public void receivedTitleCallBack(String title) {
                // Empty titles are ignored, so the header keeps its last text.
                if (!TextUtils.isEmpty(title)) {
                    if(isDynamicTitle){
                        updateTitle(title);
                    }

                }
            }
        }));
        LogUtils.i(TAG, mWebViewUrl);
        if (!TextUtils.isEmpty(mWebViewUrl)) {
            // The "version" header carries the installed app's version name and is sent only with
            // this first load.
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("version", AppUpdateUtils.getVersionName(LibApplication.getInstance().getApplication()));
            mWebView.loadUrl(mWebViewUrl, extraHeaders);
            LogUtils.d("webViewUrls", "loadUrl " + mWebViewUrl);
        }

        // Example: with no "key_web_view_url" extra, nothing is loaded, and isAppPage("") returns
        // false, so the bridge is removed.
        mJsInterface = new JsInterface(this, mWebView);
        setJsInterfaceFor(mWebViewUrl);
    }

    /**
     * 只有本应用自己的 h5 页面才能调用 android 桥，其它网页加载前先移除它
     */
    private void setJsInterfaceFor(String url) {
        // The bridge is registered under the name "android"; removing it by the same name detaches
        // it before non-app pages can run script.
        if (isAppPage(url)) {
            mWebView.addJavascriptInterface(mJsInterface, "android");
        } else {
            mWebView.removeJavascriptInterface("android");
        }
    }

    //本应用自己的网页：https 的 shop.example 及其子域名、JsInterface 认作公司的主机，以及 belvivo.server 所设的服务器
    private boolean isAppPage(String url) {
        // A null or empty URL becomes an empty host and a null scheme, which match neither check
        // below, so the result is false.
        Uri uri = Uri.parse(TextUtils.isEmpty(url) ? "" : url);
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        Uri h5 = Uri.parse(NetManager.rewriteBaseUrl(ApiConfig.SHARE_BASE_URL));
        // The first check compares only the scheme and host of the rewritten share base URL, so
        // any path or port on that host counts.
        if (h5.getScheme().equalsIgnoreCase(uri.getScheme()) && h5.getHost().equalsIgnoreCase(host)) {
            return true;
        }
        // Otherwise only https pages on one domain, any of its subdomains, or two fixed hosts
        // qualify; the leading dot in endsWith means a host that merely ends with the same letters
        // does not match.
        return "https".equalsIgnoreCase(uri.getScheme()) && (host.equals("shop.example") || host.endsWith(".shop.example")
                || host.equals("app.shop-site.example") || host.equals("m.shop-mobile.example"));
    }

    private void loadUrl(String url){
        mWebView.loadUrl(url);
    }

    private void updateTitle(String title) {
        ViewUtil.setText(tv_header_title, title);
    }


    @Subscribe
    public void onEventTaoBaoAuthorization(WbTaoBaoAuthorizationEvent mEvent) {
        // The event is acted on only when it targets this activity.
        if (mEvent.isAtWebViewActivity()) {
            TaoBaoUtil.authorization(this);
        }
    }

    @Override
    public void getDataSuccess(Object object,int type) {
        dismissLoadingDialog();
        // Only the member-info result continues: the click URL is opened through
        // PlatformUtil.goWebViewCheckBaiC and this screen closes.
        if (!TextUtils.isEmpty(mWebViewClickUrl)) {
            if (type == TaoBaoAuthorizationPresenter.TYPE_GET_TAO_BAO_MEMBER) {
                PlatformUtil.goWebViewCheckBaiC(this, mWebViewClickUrl);
                finish();
            }
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // The dialog always closes, but the screen finishes only when there is no click URL and
        // the error is the member-info error; otherwise the page stays open.
        if (TextUtils.isEmpty(mWebViewClickUrl) && type == TaoBaoAuthorizationPresenter.ERROR_GET_TAO_BAO_MEMBER) {
            finish();
        }
    }
}
