/*
 * Empty signal; it has no fields, so only its type reaches receivers.
 */
package com.belvivo.bean.msg;

public class SmartPullRefreshEvent {
    public SmartPullRefreshEvent() {
    }
}
