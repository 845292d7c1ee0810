// Small working replacement of hjq Toast (with the app's showBlackToast/showWhiteToast): shows toasts on the main thread
// through the Application given to init() (or the current one).
package com.hjq.toast;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static Toast sToast;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        show(text, 0, 0);
    }

    /** 黑底白字 */
    public static void showBlackToast(CharSequence text) {
        show(text, 0xCC000000, Color.WHITE);
    }

    /** 白底黑字 */
    public static void showWhiteToast(CharSequence text) {
        show(text, Color.WHITE, 0xFF222222);
    }

    private static void show(CharSequence text, int bgColor, int textColor) {
        if (TextUtils.isEmpty(text)) return;
        HANDLER.post(() -> {
            Application app = application();
            if (sToast != null) sToast.cancel();
            if (bgColor == 0) {
                sToast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
            } else {
                float density = app.getResources().getDisplayMetrics().density;
                TextView view = new TextView(app);
                view.setText(text);
                view.setTextColor(textColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                view.setGravity(Gravity.CENTER);
                view.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(bgColor);
                bg.setCornerRadius(8 * density);
                view.setBackground(bg);
                sToast = new Toast(app);
                sToast.setView(view);
                sToast.setDuration(Toast.LENGTH_SHORT);
                sToast.setGravity(Gravity.CENTER, 0, 0);
            }
            sToast.show();
        });
    }

    private static Application application() {
        if (sApplication == null) {
            try {
                // Unlike hjq Toast, which throws when init() was not called, this stub first tries
                // the current Application through ActivityThread and throws only if that
                // reflection fails.
                sApplication = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ToastUtils.init(Application) was not called", e);
            }
        }
        return sApplication;
    }
}
