package com.belvivo.bean.msg;

/**
 * 类描述:首页广告页消失，返回删除
 */
public class AdImgDismissEvent {

}
