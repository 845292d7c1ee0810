/*
 * Empty class; no instance differs from another in any way.
 */
package com.belvivo.bean.msg;

public class RefreshTypeMessageEvent {
    public RefreshTypeMessageEvent() {
    }
}
