/*
 * Data-free marker; receivers react to its type, not to any content.
 */
package com.belvivo.bean.msg;

/**
 * 刷新订单详情
 */
public class RefreshOrderDetailEvent {
    public RefreshOrderDetailEvent() {
    }
}
