/*
 * Shows toasts through the Application context from any thread by posting the work to a
 * main-looper Handler. A lazily created singleton holds the current Toast, and each post cancels
 * that toast before making and showing a new one, so a new message replaces the one on screen.
 * Each show call sets the duration field, and it is set back to short after every toast is shown.
 */
package com.luck.picture.lib.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * @description: Application作为Context弹Toast工具类
 */

@SuppressWarnings({"unused", "WeakerAccess"})
public class AppToastUtils {
    /**
     * 全部使用主线程Handler即可
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    private int duration = Toast.LENGTH_SHORT;
    private Application context;

    private volatile static AppToastUtils toastUtils;
    private Toast toast;

    // Double-checked locking on the volatile field creates one instance; later calls ignore their
    // argument and return that first instance.
    public static AppToastUtils getInstance(Application application) {
        if (toastUtils == null) {
            synchronized (AppToastUtils.class) {
                if (toastUtils == null) {
                    toastUtils = new AppToastUtils(application);
                }
            }
        }
        return toastUtils;
    }

    private AppToastUtils(Application application) {
        this.context = application;
    }

    // The duration is passed to the runnable when it is posted, so the long duration is always used.
    public AppToastUtils showLong(final String msg) {
        return show(msg, Toast.LENGTH_LONG);
    }

    public AppToastUtils show(final CharSequence msg) {
        return show(msg, Toast.LENGTH_SHORT);
    }

    private AppToastUtils show(final CharSequence msg, final int toastDuration) {
        duration = toastDuration;
        // Null or empty text returns without posting anything, leaving duration at the value just
        // set until a later toast resets it.
        if (TextUtils.isEmpty(msg)) {
            return this;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 取消现在的Toast
                synchronized (ToastUtils.class) {
                    // Cancel and replace run under a lock on ToastUtils.class, so the toast field
                    // is swapped in one step with respect to any code holding that same lock.
                    cancelCurrentToast();
                    toast = Toast.makeText(context, msg, toastDuration);
                    toast.show();
                    reset();
                }
            }
        });

        return this;
    }

    public AppToastUtils show(final int msg) {
        duration = Toast.LENGTH_SHORT;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 取消现在的Toast
                synchronized (ToastUtils.class) {
                    cancelCurrentToast();
                    // Unlike the CharSequence overload, this runnable reads the duration field
                    // when it runs instead of capturing a value at post time.
                    toast = Toast.makeText(context, msg, duration);
                    toast.show();
                    reset();
                }
            }
        });

        return this;
    }

    public void cancelCurrentToast() {
        if (null != toast) {
            toast.cancel();
            // Clearing the reference after cancel makes a second call do nothing.
            toast = null;
        }
    }

    private void reset() {
        duration = Toast.LENGTH_SHORT;
    }
}
