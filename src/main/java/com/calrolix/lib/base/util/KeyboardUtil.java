/*
 * Gets the InputMethodManager from the LibApplication instance; each method does nothing when that
 * instance, the view or the window token is missing. Hiding needs only the window token, so any
 * view in the window will do, while showing is posted to the view after a delay.
 */
package com.calrolix.lib.base.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calrolix.lib.base.LibApplication;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtil {

    public static void hideKeyboard(View view) {
        if (view != null) {
            // A view not attached to a window has no token, and then nothing is hidden.
            hideKeyboard(view.getWindowToken());
        }
    }

    public static void hideKeyboard(IBinder windowToken) {
        InputMethodManager imm = getImm();
        if (imm != null && windowToken != null) {
            // Flags 0 hide the keyboard however it was opened.
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Focuses the view and opens the keyboard for it after delayMillis, once the view can take
     * input.
     */
    public static void showKeyboard(View view, long delayMillis) {
        if (view == null) {
            return;
        }
        // Even with delayMillis 0, the work runs on a later pass of the view's message queue, not
        // now.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = getImm();
                if (imm != null) {
                    // Focus comes first, since the keyboard is shown for the view that takes
                    // input.
                    view.requestFocus();
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, delayMillis);
    }

    private static InputMethodManager getImm() {
        if (LibApplication.getInstance() == null) {
            return null;
        }
        return (InputMethodManager) LibApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
