/*
 * Holds no data; its empty constructor is the only member declared.
 */
package com.belvivo.bean.msg;

/**
 * 刷新我的下线数据
 */
public class RefreshMyChildAccountEvent {

    public RefreshMyChildAccountEvent() {
    }
}
