/*
 * Payload-free marker with a single empty constructor and nothing more.
 */
package com.belvivo.bean.msg;

public class RefreshYjgYeApiEvent {
    public RefreshYjgYeApiEvent() {
    }
}
