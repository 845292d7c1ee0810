/*
 * Carries a single order-cancellation success flag. It is fixed by the constructor but can still
 * be changed later through its setter.
 */
package com.belvivo.bean.msg;

public class CancelOrderEvent {

    public CancelOrderEvent(boolean cancelOrderSuccess) {
        this.cancelOrderSuccess = cancelOrderSuccess;
    }

    private boolean cancelOrderSuccess;
    public boolean isCancelOrderSuccess() {
        return cancelOrderSuccess;
    }
    public void setCancelOrderSuccess(boolean cancelOrderSuccess) {
        this.cancelOrderSuccess = cancelOrderSuccess;
    }
}
