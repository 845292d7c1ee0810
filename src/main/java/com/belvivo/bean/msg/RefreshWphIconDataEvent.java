/*
 * No fields or logic; its type alone carries the meaning.
 */
package com.belvivo.bean.msg;

public class RefreshWphIconDataEvent {

    public RefreshWphIconDataEvent() {
    }
}
