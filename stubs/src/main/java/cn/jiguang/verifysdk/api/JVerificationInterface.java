// Plain stand-in of the JVerification service SDK: one-click sign-in is not available here, so every
// loginAuth answers 6001 ("not available") and the app falls back to its own login screens.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    public static final int CODE_NOT_AVAILABLE = 6001;

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void dismissLoginAuthActivity() {
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        loginAuth(context, false, listener, null);
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_NOT_AVAILABLE, "one-click sign-in not available", null, null));
    }
}
