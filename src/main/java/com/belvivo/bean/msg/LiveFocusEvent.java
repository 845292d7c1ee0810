/*
 * Carries one focus success flag, which is set by the constructor and can be changed later through
 * its setter.
 */
package com.belvivo.bean.msg;

public class LiveFocusEvent {

    public LiveFocusEvent(boolean focusSuccess) {
        this.focusSuccess = focusSuccess;
    }

    private boolean focusSuccess;
    public boolean isFocusSuccess() {
        return focusSuccess;
    }
    public void setFocusSuccess(boolean focusSuccess) {
        this.focusSuccess = focusSuccess;
    }
}
