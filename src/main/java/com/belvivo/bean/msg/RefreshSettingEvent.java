/*
 * Carries nothing; an instance signals purely through its type.
 */
package com.belvivo.bean.msg;

public class RefreshSettingEvent {
    public RefreshSettingEvent() {
    }
}
