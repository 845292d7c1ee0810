/*
 * Carries the wsJson string unchanged. This class does not parse or check the JSON text.
 */
package com.belvivo.bean.msg;

/**
 * 类描述:hb_order支付成功
 */
public class LiveRedPacketPaySuccess {

    private String wsJson;

    public LiveRedPacketPaySuccess(String wsJson) {
        this.wsJson = wsJson;
    }

    public String getWsJson() {
        return wsJson;
    }

    public void setWsJson(String wsJson) {
        this.wsJson = wsJson;
    }
}
