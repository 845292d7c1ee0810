/*
 * Empty signal: it carries no values, just its distinct type.
 */
package com.belvivo.bean.msg;

/**
 * 刷新会员中心各种数据
 */

public class RefreshMineApiEvent {

    public RefreshMineApiEvent() {
    }
}
