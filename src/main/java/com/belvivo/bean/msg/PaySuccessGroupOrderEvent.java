/*
 * Field-free signal; receivers can only tell it apart by its type.
 */
package com.belvivo.bean.msg;

public class PaySuccessGroupOrderEvent {
    public PaySuccessGroupOrderEvent() {
    }
}
