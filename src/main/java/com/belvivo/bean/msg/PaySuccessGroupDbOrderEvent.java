/*
 * Carries no data; its no-argument constructor is its only declared member.
 */
package com.belvivo.bean.msg;

public class PaySuccessGroupDbOrderEvent {
    public PaySuccessGroupDbOrderEvent() {
    }
}
