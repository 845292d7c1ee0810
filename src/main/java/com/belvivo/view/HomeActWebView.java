/*
 * Hosts the web view that ActivityWebViewLayout provides inside an inflated container. The
 * container is shown only while a URL is set, the network is connected and the last load reported
 * no error. setWebView swaps in the web view and registers this class for load events. A loadError
 * followed by loadFinished hides the container.
 */
package com.belvivo.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.util.ActivityWebViewLayout;
import com.belvivo.util.AliUtil;

/**
 * 首页展示webView
 */

public class HomeActWebView extends FrameLayout implements ActivityWebViewLayout.OnLoadUrlListener {
    private FrameLayout flWebView;
    /**
     * Set to true when each load starts; a loadError sets it to false, so that load's loadFinished
     * hides the container.
     */
    private boolean isLoadWebViewSuccess = true;

    public HomeActWebView(Context context) {
        super(context);
        setView(context);
    }

    public HomeActWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        flWebView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_home_act_web_view, null, false);
        addView(flWebView);
    }

    public void setWebView(String url) {
        // Without a URL or a connection the container is hidden, and nothing is loaded or removed.
        if (TextUtils.isEmpty(url) || !AliUtil.isNetworkConnected()) {
            ViewUtil.goneViews(flWebView);
        } else {
            ViewUtil.showViews(flWebView);
            if (!TextUtils.isEmpty(url)) {
                flWebView.removeAllViews();
                isLoadWebViewSuccess = true;
                // The host context is cast to Activity, so this view must sit in an Activity or
                // the cast throws.
                View webView = ActivityWebViewLayout.getInstance().getView((Activity) getContext(), url);
                if (webView != null) {
                    flWebView.addView(webView);
                }
                // Passes this view as the OnLoadUrlListener that receives loadFinished and
                // loadError.
                ActivityWebViewLayout.getInstance().loadUrl(this);
                ViewUtil.showViews(flWebView);
            } else {
                ActivityWebViewLayout.getInstance().removeWebView();
                ViewUtil.goneViews(flWebView);
            }
        }
    }

    @Override
    public void loadFinished() {
        // A load that reported loadError ends hidden; otherwise the container is shown again.
        if (isLoadWebViewSuccess) {
            ViewUtil.showViews(flWebView);
        } else {
            ViewUtil.goneViews(flWebView);
        }
    }

    @Override
    public void loadError() {
        isLoadWebViewSuccess = false;
    }
}
