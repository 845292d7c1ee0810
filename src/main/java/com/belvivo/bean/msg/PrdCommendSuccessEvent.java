/*
 * Empty marker type; instances hold no fields and take no arguments.
 */
package com.belvivo.bean.msg;

// 推荐商品成功
public class PrdCommendSuccessEvent {

    public PrdCommendSuccessEvent() {
    }
}
