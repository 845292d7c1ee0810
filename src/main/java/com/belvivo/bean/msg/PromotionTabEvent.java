/*
 * Signal without payload; its type is all a receiver can check.
 */
package com.belvivo.bean.msg;

public class PromotionTabEvent {

    public PromotionTabEvent() {
    }
}
