/*
 * Shows the rich-text content of one business-college item, whose id and title come from the
 * launching intent, inside a Tencent X5 WebView. initData sets the title, creates the presenter
 * and requests the content; the presenter replies through getDataSuccess or onError. A non-empty
 * content string is loaded as HTML, while an empty or failed result hides the WebView, shows the
 * empty view and turns on pull-to-refresh so the user can retry. When a page video goes
 * fullscreen, the WebChromeClient moves the video view into customViewContainer and later restores
 * the WebView, orientation and system UI flags.
 */
package com.belvivo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.belvivo.R;
import com.belvivo.bean.BusinessCollegeDetailBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.BusinessCollegeDetailPresenter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.HtmlTextUtil;

import java.util.List;

public class BusinessCollegeDetailActivity extends BaseActivity
    implements View.OnClickListener, IAppStringContract.IView {

  private TextView tv_header_title;
  private FrameLayout fl_header_back;

  private IAppStringContract.IPresenter mXueYuanDetailPresenter;

  private String mId;

  private String title;

  private SmartRefreshLayout mRefreshLayout;

  private WebView webView;
  private LinearLayout llEmptyList;

  // 全屏时视频加载view
  private FrameLayout customViewContainer;
  /**
   * Non-null only while a fullscreen video view is on screen; both custom-view callbacks check it
   * to reject a second show or an unmatched hide.
   */
  private View mCustomView;
  // 视频全屏参数
  private int originalOrientation;
  /**
   * Saved when fullscreen starts and written back to the decor view when it ends.
   */
  private int originalSystemUiVisibility;
  /**
   * Kept so onHideCustomView can tell the X5 engine that the fullscreen view has been dismissed.
   */
  private IX5WebChromeClient.CustomViewCallback customViewCallback;

  @Override protected int initLayoutId() {
    ImmersionBar.with(this)
        .fitsSystemWindows(false)
        .statusBarColor(R.color.colorAccent)
        .statusBarDarkFont(true)
        .init();
    return R.layout.activity_business_college_detail;
  }

  @Override public void initBundleData(Intent intent) {
    super.initBundleData(intent);

    mId = intent.getStringExtra("key_id");
    title = intent.getStringExtra("key_activity_title");
  }

  @Override protected void initView() {

    webView = findViewById(R.id.webViewContent);

    customViewContainer = findViewById(R.id.customViewContainer);

    initWebSettings();

    //页面在当前WebView中打开
    webView.setWebViewClient(new WebViewClient());
    //设置webview 播放视频
    webView.setWebChromeClient(new WebChromeClient() {
      //视频播放相关的方法
      @Override
      public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // A second fullscreen request while one is showing is refused at once by reporting it
        // hidden, so only one custom view is ever in the container.
        if (mCustomView != null) {
          callback.onCustomViewHidden();
          return;
        }

        mCustomView = view;
        // Orientation and UI flags are saved before anything changes so the hide path can restore
        // the exact prior state.
        originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        originalOrientation = getRequestedOrientation();//记录当前屏幕方向
        customViewContainer.addView(view);//向布局容器添加自定义View
        customViewContainer.setVisibility(View.VISIBLE);
        // The WebView is hidden so the video in customViewContainer is the only visible content.
        webView.setVisibility(View.GONE);
        customViewCallback = callback;
      }

      @Override
      public void onHideCustomView() {
        // Ignores a hide with no custom view showing; customViewCallback would otherwise be used
        // without having been set.
        if (mCustomView == null) {
          return;
        }
        // Steps run in reverse of onShowCustomView: notify the engine, remove the video view,
        // clear the marker, then swap visibility and restore orientation and UI flags.
        customViewCallback.onCustomViewHidden();
        customViewContainer.removeView(mCustomView);//移除布局容器中自定义的View
        mCustomView = null;
        customViewContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        setRequestedOrientation(originalOrientation);//恢复原屏幕方向
        getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
      }
    });

    tv_header_title = findViewById(R.id.tv_header_title);
    fl_header_back = findViewById(R.id.fl_header_back);
    mRefreshLayout = findViewById(R.id.refreshLayout);
    llEmptyList = findViewById(R.id.llEmptyList);
  }

  @SuppressLint("SetJavaScriptEnabled") public void initWebSettings() {
    WebSettings webSettings = webView.getSettings();
    webSettings.setAllowFileAccess(true);
    //设置支持Js代码
    webSettings.setJavaScriptEnabled(true);
    webSettings.setPluginState(WebSettings.PluginState.ON);
    //将图片调整到适合WebView的大小
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setSupportMultipleWindows(false);
    //支持通过js打开新窗口
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    // 不使用缓存，只从网络获取数据。
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setAppCacheEnabled(true);
    webSettings.setDatabaseEnabled(true);
    // 混合内容只允许图片等被动内容
    webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    webView.clearCache(true);
    webView.clearView();
  }

  /**
   * 获取或刷新数据
   *
   * @param showDialog 是否显示加载动画
   */
  private void getDetailList(boolean showDialog) {
    if (showDialog) {
      LibApplication.getInstance().showLoadingDialog(this);
    }
    // Requests the detail for mId; mXueYuanDetailPresenter is only created in initData, so this
    // must not run earlier.
    mXueYuanDetailPresenter.getData(BusinessCollegeDetailPresenter.TYPE_COURSE_LIST, mId);
  }

  /**
   * 刷新或下拉刷新数据
   *
   * @param showDialog 是否显示加载动画
   */
  private void refreshList(boolean showDialog) {
    getDetailList(showDialog);
  }

  @Override protected void onResume() {
    super.onResume();
    AliUtil.showNetError(this);
  }

  @Override protected void initData() {
    ViewUtil.setText(tv_header_title, title);

    // 关闭自动加载功能
    mRefreshLayout.setEnableAutoLoadMore(false);
    // 禁止刷新
    mRefreshLayout.setEnableRefresh(false);
    mRefreshLayout.setEnableLoadMore(false);

    mXueYuanDetailPresenter = new BusinessCollegeDetailPresenter(this);
    refreshList(true);
  }

  @Override public void initListener() {
    fl_header_back.setOnClickListener(this);

    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh animation is ended right away; with no network the gesture does nothing.
        refreshLayout.finishRefresh();
        //刷新
        if (AliUtil.isNetworkConnected()) {
          refreshList(false);
        }
      }
    });
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fl_header_back:
        finish();
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    if (webView != null) {
      // Clients are detached and the WebView removed from its parent before destroy(), so it is
      // torn down while no longer attached to the layout.
      webView.setWebChromeClient(null);
      webView.setWebViewClient(null);
      ViewGroup parent = (ViewGroup) webView.getParent();
      if (parent != null) {
        parent.removeView(webView);
      }
      webView.removeAllViews();
      webView.destroy();
    }
  }

  @Override public void getDataSuccess(Object data, int type) {
    dismissLoadingDialog();

    // Only the first bean's content is used; a null or empty list leaves content as "" and falls
    // into the empty view.
    List<BusinessCollegeDetailBean> list = (List<BusinessCollegeDetailBean>) data;
    String content = "";
    if (ListUtil.isNotEmpty(list)) {
      content = list.get(0).getContent();
    }

    if (TextUtils.isEmpty(content)) {
      showEmptyDataView();
    } else {
      // A null base URL loads the HTML directly; HtmlTextUtil.formatImageContent rewrites the
      // content before it is shown.
      webView.loadDataWithBaseURL(null, HtmlTextUtil.formatImageContent(content), "text/html",
          "UTF-8", null);
      ViewUtil.showViews(webView);
      ViewUtil.goneViews(llEmptyList);
      // Once content is showing, pull-to-refresh is switched back off.
      mRefreshLayout.setEnableRefresh(false);
    }
  }

  /**
   * Shared by the empty-content and error paths: hides the WebView, shows the placeholder and
   * enables pull-to-refresh as the retry.
   */
  private void showEmptyDataView() {
    ViewUtil.goneViews(webView);
    ViewUtil.showViews(llEmptyList);
    mRefreshLayout.setEnableRefresh(true);
  }

  @Override public void onError(int type) {
    dismissLoadingDialog();

    showEmptyDataView();
  }
}
