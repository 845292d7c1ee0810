/*
 * Shows short or long toasts on the LibApplication instance through one shared ToastUtils. Every
 * public method ends in the private show, which drops empty text and does nothing while the
 * application instance is null. A call from another thread is posted to a Handler on the main
 * looper, so the Toast is always made on the main thread.
 */
package com.calrolix.lib.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.R;

/**
 * Toasts on the application context. Calls from any thread show on the main thread; empty text
 * shows nothing.
 */
public class ToastUtils {
    private static final ToastUtils instance = new ToastUtils();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static ToastUtils getInstance() {
        return instance;
    }

    public void show(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void showLong(CharSequence msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * The server's message, or the server-busy text when it sent none.
     */
    public void showApiMsg(Context context, String msg) {
        // The passed Context only supplies the server_busy string; the toast itself is always made
        // on the application context.
        show(TextUtils.isEmpty(msg) ? context.getString(R.string.server_busy) : msg);
    }

    public void showServerBusy(Context context) {
        show(context.getString(R.string.server_busy));
    }

    /**
     * 功能暂未开放
     */
    public void showExpect(Context context) {
        show("Coming soon");
    }

    private void show(CharSequence msg, int duration) {
        if (TextUtils.isEmpty(msg) || LibApplication.getInstance() == null) {
            return;
        }
        // On the main thread the toast is shown at once, so toasts appear in the order of the
        // calls; from any other thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(LibApplication.getInstance(), msg, duration).show();
        } else {
            // The lambda keeps msg and duration and reads the application instance again when it
            // runs on the main thread.
            mainHandler.post(() -> Toast.makeText(LibApplication.getInstance(), msg, duration).show());
        }
    }
}
