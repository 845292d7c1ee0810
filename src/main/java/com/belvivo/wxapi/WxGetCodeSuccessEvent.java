/*
 * Carries one code string, set in the constructor and read through getCode; there is no setter.
 */
package com.belvivo.wxapi;

public class WxGetCodeSuccessEvent {
    private String code;
    public String getCode() {
        return code;
    }
    public WxGetCodeSuccessEvent(String code) {
        this.code = code;
    }
}
