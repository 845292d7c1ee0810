/*
 * Hosts a WebView for a URL passed in intent extras, with an optional header and a title. onCreate
 * reads the extras, binds the views, then configures the settings and clients and loads the URL
 * with a "version" header holding the app version name. The header back button and the back key
 * step back through WebView history before finishing. The WebViewClient sends two app URL schemes
 * to external apps and blocks one kind of download link, downloads are handed to an external
 * browsable handler, and SSL errors cancel the load.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.vector.update_app.utils.AppUpdateUtils;
import com.belvivo.R;

import java.util.HashMap;
import java.util.Map;

public class PrivacyServiceWebActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView mWebView;
    private static final String TAG = "PrivacyServiceWebActivity";
    private String mWebViewUrl;
    /**
     * When true the header frame is gone; it defaults to shown if the extra is missing.
     */
    private boolean isHideWebViewHeader = false;
    private ConstraintLayout clBody;
    private FrameLayout fl_header_back;
    private FrameLayout flHeader;
    private TextView tv_header_title;
    private String actTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_privacy_service_web_view);

        // initBundleData must run first because initView reads actTitle and isHideWebViewHeader,
        // and initView must precede initWebView because it looks up mWebView.
        initBundleData();

        initView();

        //  web view
        initWebView();

        fl_header_back.setOnClickListener(this);
    }

    /**
     * A missing intent or extras leaves the URL and title null, which means no page load and
     * whatever ViewUtil.setText shows for null.
     */
    public void initBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            mWebViewUrl = intent.getStringExtra("key_web_view_url");
            isHideWebViewHeader = intent.getBooleanExtra("key_is_hide_web_view_header", false);
            actTitle = intent.getStringExtra("key_activity_title");
        }
    }

    private void initView() {
        mWebView = findViewById(R.id.mWebView);
        clBody = findViewById(R.id.clBody);
        // fitsSystemWindows(false) lets content draw under the status bar, so the body is padded
        // down by the status bar height.
        clBody.setPadding(0, DisplayUtil.getStatusHeight(this), 0, 0);

        fl_header_back = findViewById(R.id.fl_header_back);
        flHeader = findViewById(R.id.flHeader);
        tv_header_title = findViewById(R.id.tv_header_title);

        updateTitle(actTitle);
        checkHideHeader();
    }

    private void checkHideHeader() {
        if (isHideWebViewHeader) ViewUtil.goneViews(flHeader);
        else ViewUtil.showViews(flHeader);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            webViewCanGoBack();
        } else if (v.getId() == R.id.web_view_title_bar_close_button) {
            finish();
        } else if (v.getId() == R.id.web_view_title_bar_refresh_button) {
            mWebView.reload();
        }
    }

    /**
     * Steps back through page history; once none is left, the activity finishes.
     */
    private void webViewCanGoBack() {
        if (mWebView.canGoBack()) mWebView.goBack();
        else finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clients are detached and the view removed from its parent before destroy so no
        // callback reaches the finished activity.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            ViewGroup parent = ((ViewGroup) mWebView.getParent());
            if (parent != null) parent.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to history navigation instead of super.onKeyDown, so the default
        // finish does not happen there.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webViewCanGoBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void initWebSettings() {

        WebSettings webSettings = mWebView.getSettings();

        // Local file access is off in all three forms while JavaScript stays on.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON); //支持插件p
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局

        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setDomStorageEnabled(true); // dom

        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Together with clearCache below, every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setDatabaseEnabled(true);

        // Inside https pages, http scripts do not load; http images and media still do.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // no cache
        mWebView.clearCache(true);
        mWebView.clearView();
    }

    public void initWebView() {
        initWebSettings();

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("webViewUrls", "shouldOverrideUrlLoading " + url);
                // Payment-app schemes are handed to an external app with ACTION_VIEW. If no app
                // takes them, startActivity throws and a toast asks to install the app; true is
                // still returned so the WebView never tries to load the scheme itself.
                if (!TextUtils.isEmpty(url) && url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PrivacyServiceWebActivity.this, R.string.qxzazwx, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("alipays://platformapi/startapp")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PrivacyServiceWebActivity.this, R.string.qazzfb, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.contains("https://mobile.yangkeduo.com")
                        && url.contains("download") && url.contains("src")) {
                    // A URL holding that host plus both "download" and "src" is blocked: it is
                    // neither loaded nor opened elsewhere.
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error stops the load; the error is only logged.
                handler.cancel();
                LogUtils.e(TAG, "sslError:" + error.toString());
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                AlibcLogger.i("WebViewActivity", "url=" + url);
                // If no app can open the download URL, the exception is printed and nothing is
                // shown to the user.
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

        LogUtils.i(TAG, mWebViewUrl);
        // An empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(mWebViewUrl)) {
            Map<String, String> headers = new HashMap<String, String>();
            // The version name is read from the application context and sent as a request header
            // only on this first load.
            headers.put("version", AppUpdateUtils.getVersionName(LibApplication.getInstance().getApplication()));
            mWebView.loadUrl(mWebViewUrl, headers);
            LogUtils.d("webViewUrls", "loadUrl " + mWebViewUrl);
        }
    }


    private void updateTitle(String actTitle) {
        // Setting the title goes through ViewUtil.setText, which gets actTitle as is, null
        // included.
        ViewUtil.setText(tv_header_title, actTitle);
    }
}
