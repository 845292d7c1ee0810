package com.belvivo.bean.msg;

/**
 * Describe: 获取用户信息成功回调
 */
public class GetUserInfoSuccessEvent {
}
