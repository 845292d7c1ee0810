package com.belvivo.bean.msg;

/**
 * description: 检测缓存地址是否存在,有可能是删除
 */
public class CheckLocationEvent {
}
