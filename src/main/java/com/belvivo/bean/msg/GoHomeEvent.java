package com.belvivo.bean.msg;

/**
 * 类描述: 关闭所有会员页面，回到会员主页
 */
public class GoHomeEvent {

}
