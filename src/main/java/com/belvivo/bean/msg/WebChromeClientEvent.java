/*
 * Carries a show-or-hide flag together with an optional View and the X5 web chrome client's
 * CustomViewCallback. The three-argument constructor fills all three. The one-argument constructor
 * sets only the flag and leaves view and callback null, so receivers must check for null before
 * using either.
 */
package com.belvivo.bean.msg;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClientEvent {
    private boolean isShowCustomView;
    private View view;
    private IX5WebChromeClient.CustomViewCallback callback;

    public WebChromeClientEvent(boolean isShowCustomView, View view, IX5WebChromeClient.CustomViewCallback callback) {
        this.isShowCustomView = isShowCustomView;
        this.view = view;
        this.callback = callback;
    }

    /**
     * With only the flag given, getView and getCallback then return null.
     */
    public WebChromeClientEvent(boolean isShowCustomView) {
        this.isShowCustomView = isShowCustomView;
    }

    public boolean isShowCustomView() {
        return isShowCustomView;
    }

    public void setShowCustomView(boolean showCustomView) {
        isShowCustomView = showCustomView;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public IX5WebChromeClient.CustomViewCallback getCallback() {
        return callback;
    }

    public void setCallback(IX5WebChromeClient.CustomViewCallback callback) {
        this.callback = callback;
    }
}
