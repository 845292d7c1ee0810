/*
 * Lazily created singleton that clears Glide's caches. clearImageAllCache starts both clears and
 * returns before either has finished.
 */
package com.belvivo.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide 缓存清理
 */
public class GlideCacheUtil {

    private GlideCacheUtil() {
    }

    private static class Holder {
        private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();
    }

    public static GlideCacheUtil getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 清内存缓存（主线程）和磁盘缓存（子线程）
     */
    public void clearImageAllCache(Context context) {
        // The application context keeps the caller's page from being held by the posted tasks.
        final Context appContext = context.getApplicationContext();
        // Glide only allows clearMemory on the main thread and clearDiskCache off it, hence the
        // split between a posted task and a new thread.
        UIHandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearMemory();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }
}
