package com.belvivo.glide;

/**
 * 主线程 Handler: runOnUiThread and postDelayedRunnable come from the live module's
 * com.calrolix.aljs.res.UIHandlerUtil.
 */
public class UIHandlerUtil extends com.calrolix.aljs.res.UIHandlerUtil {

    /**
     * 总是投递到主线程队列，稍后执行
     */
    public static void postRunnable(Runnable runnable) {
        postDelayedRunnable(runnable, 0);
    }
}
