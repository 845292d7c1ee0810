/*
 * Field-free signal; construction takes no arguments and stores nothing.
 */
package com.belvivo.bean.msg;

/**
 * 重新加载微信数据
 */

public class RefreshSettingWxEvent {

    public RefreshSettingWxEvent() {
    }
}
