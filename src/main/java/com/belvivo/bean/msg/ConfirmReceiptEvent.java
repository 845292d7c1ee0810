/*
 * Carries one receipt-confirmation success flag. The constructor sets it, and it can be read or
 * replaced through its getter and setter.
 */
package com.belvivo.bean.msg;

public class ConfirmReceiptEvent {

    public ConfirmReceiptEvent(boolean confirmOrderSuccess) {
        this.confirmOrderSuccess = confirmOrderSuccess;
    }

    private boolean confirmOrderSuccess;
    public boolean isConfirmOrderSuccess() {
        return confirmOrderSuccess;
    }
    public void setConfirmOrderSuccess(boolean confirmOrderSuccess) {
        this.confirmOrderSuccess = confirmOrderSuccess;
    }
}
