package com.belvivo.glide;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class UIHandlerUtil {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 已在主线程时直接执行，否则投递到主线程
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    /**
     * 总是投递到主线程队列，稍后执行
     */
    public static void postRunnable(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void postDelayedRunnable(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }
}
