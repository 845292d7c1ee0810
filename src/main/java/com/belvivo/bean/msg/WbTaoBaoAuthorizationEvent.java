/*
 * Carries one boolean, isAtWebViewActivity, fixed at construction unless setAtWebViewActivity
 * replaces it; receivers read it with isAtWebViewActivity.
 */
package com.belvivo.bean.msg;

/**
 * 淘宝授权
 */
public class WbTaoBaoAuthorizationEvent {

    private boolean isAtWebViewActivity;

    public WbTaoBaoAuthorizationEvent(boolean isAtWebViewActivity) {
        this.isAtWebViewActivity = isAtWebViewActivity;
    }

    public boolean isAtWebViewActivity() {
        return isAtWebViewActivity;
    }

    public void setAtWebViewActivity(boolean atWebViewActivity) {
        isAtWebViewActivity = atWebViewActivity;
    }

}
