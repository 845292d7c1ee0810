/*
 * Signal without payload; only its class tells receivers anything.
 */
package com.belvivo.bean.msg;

public class YsyApplySuccessEvent {

    public YsyApplySuccessEvent() {
    }
}
