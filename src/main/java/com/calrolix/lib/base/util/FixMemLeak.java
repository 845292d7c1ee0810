/*
 * Uses reflection on the application's InputMethodManager to set its declared field mLastSrvView
 * to null. The Field is cached in a static after the first successful lookup. Every exception,
 * including a missing field, is swallowed, so the call does nothing where the field does not
 * exist.
 */
package com.calrolix.lib.base.util;

import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class FixMemLeak {
    private static Field field = null;
    private static boolean hasField = true;

    public static void fixLeak(Application application) {
        if (!hasField) {
            return;
        }

        if (application == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager)application.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] keys = {"mLastSrvView"};
        for (String key : keys) {
            try {
                // A failed lookup throws into the catch below and leaves field null, so the next
                // call tries again.
                if (field == null) {
                    field = imm.getClass().getDeclaredField(key);
                }

                if (field == null) {
                    hasField = false;
                }

                if (field != null) {
                    field.setAccessible(true);
                    field.set(imm, null);
                }
            } catch (Throwable ignore) {
            }
        }
    }
}
