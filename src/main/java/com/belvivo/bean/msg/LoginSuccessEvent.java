package com.belvivo.bean.msg;

/**
 * Describe: 登录成功事件通知
 */
public class LoginSuccessEvent {
}
