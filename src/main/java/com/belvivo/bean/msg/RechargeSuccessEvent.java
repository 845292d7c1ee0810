/*
 * Carries no data, so receivers act on the event type alone.
 */
package com.belvivo.bean.msg;

/**
 * 充值成功
 */
public class RechargeSuccessEvent {

    public RechargeSuccessEvent() {
    }
}
