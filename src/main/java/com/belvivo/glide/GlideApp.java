/*
 * Static entry point that hands back Glide's RequestManager for a context. The private constructor
 * keeps the class from being instantiated.
 */
package com.belvivo.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 手写的 GlideApp 入口，等同于注解处理器生成的 GlideApp.with(...)
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
