/*
 * Carries an error message string, fixed at construction, for the receiver to show.
 */
package com.belvivo.bean.msg;

public class SetErrorMsg2TextViewEvent {
    private String errorMsg;

    public SetErrorMsg2TextViewEvent(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
