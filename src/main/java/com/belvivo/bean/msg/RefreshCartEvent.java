/*
 * Empty signal type with a no-argument constructor and no fields.
 */
package com.belvivo.bean.msg;

public class RefreshCartEvent {

    public RefreshCartEvent() {
    }
}
