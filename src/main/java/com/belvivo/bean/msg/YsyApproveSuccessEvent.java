/*
 * Empty marker type; constructing it takes and stores nothing.
 */
package com.belvivo.bean.msg;

public class YsyApproveSuccessEvent {

    public YsyApproveSuccessEvent() {
    }
}
