/*
 * No fields; an instance signals simply by being of this type.
 */
package com.belvivo.bean.msg;

/**
 * 刷新首页直播间数据
 */
public class RefreshHomeLiveEvent {
    public RefreshHomeLiveEvent() {
    }
}
