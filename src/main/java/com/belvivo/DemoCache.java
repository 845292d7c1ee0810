/*
 * Static holders for a Context and YSFOptions, shared across the process.
 */
package com.belvivo;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;

/**
 * 全局缓存对象
 */
public class DemoCache {
    public static Context context;
    public static YSFOptions ysfOptions;

}
