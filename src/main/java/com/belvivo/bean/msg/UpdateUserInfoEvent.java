/*
 * Carries nothing; an instance marks itself by its type alone.
 */
package com.belvivo.bean.msg;

public class UpdateUserInfoEvent {
    public UpdateUserInfoEvent() {
    }
}
