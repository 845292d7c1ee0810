/*
 * Event that WXPayEntryActivity posts over EventBus to report whether a WeChat payment succeeded.
 */
package com.belvivo.wxapi;

/**
 * <p>描述：微信支付结果eventBean </p>
 */
public class WxPayResultEvent {
    private boolean isPaySuccess;
    /**
     * Nothing here assigns resultDesc, so getResultDesc returns null.
     */
    private String resultDesc;

    public WxPayResultEvent(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public String getResultDesc() {
        return resultDesc;
    }

}
