/*
 * Empty marker object whose class is the entire message content.
 */
package com.belvivo.bean.msg;

/**
 * 刷新退款数据
 */
public class RefreshRefundDataEvent {
    public RefreshRefundDataEvent() {
    }
}
