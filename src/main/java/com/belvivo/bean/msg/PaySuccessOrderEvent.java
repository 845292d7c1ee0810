/*
 * Holds no state; creating an instance needs no arguments and carries nothing.
 */
package com.belvivo.bean.msg;

/**
 * 支付成功通知刷新数据
 */
public class PaySuccessOrderEvent {
    public PaySuccessOrderEvent() {
    }
}
