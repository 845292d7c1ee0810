/*
 * Signal without fields; only the class identity matters.
 */
package com.belvivo.bean.msg;

public class RefreshYjgXfjzhApiEvent {
    public RefreshYjgXfjzhApiEvent() {
    }
}
