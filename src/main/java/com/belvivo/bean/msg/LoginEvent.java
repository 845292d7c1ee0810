package com.belvivo.bean.msg;

/**
 * Describe:原登陆事件通知事件
 */
public class LoginEvent {
}
