/*
 * Signal with no fields, so receivers learn everything from its type.
 */
package com.belvivo.bean.msg;

/**
 * 新零售注册成功
 */
public class NewRetailRegisterSuccessEvent {

    public NewRetailRegisterSuccessEvent() {
    }
}
