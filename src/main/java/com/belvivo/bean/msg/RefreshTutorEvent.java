/*
 * Marker type without state; receivers learn only its type.
 */
package com.belvivo.bean.msg;

/**
 * 刷新导师数据
 */

public class RefreshTutorEvent {

    public RefreshTutorEvent() {
    }
}
