/*
 * Payload-free signal; the class declares nothing beyond an empty constructor.
 */
package com.belvivo.bean.msg;

public class ReLoginEvent {
    public ReLoginEvent() {
    }
}
