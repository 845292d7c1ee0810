/*
 * Field-free signal; its only member is an empty constructor.
 */
package com.belvivo.bean.msg;

public class UpdateFansSuccessEvent {
    public UpdateFansSuccessEvent() {
    }
}
