/*
 * No payload: every instance is identical, and only the type matters.
 */
package com.belvivo.bean.msg;

/**
 * 刷新宣传素材
 */
public class RefreshPublicityMaterialsEvent {

    public RefreshPublicityMaterialsEvent() {
    }
}
