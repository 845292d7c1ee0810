package com.belvivo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.utils.Consts;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The app under Robolectric (Robolectric picks Test + the manifest's application class).
 * The host's part: ARouter.init finds its route classes by scanning the installed APK's dex files,
 * which Robolectric has not got. So before MyApplication starts ARouter, the scan result is written
 * where ARouter caches it, in its own SharedPreferences format, and init loads the classes itself.
 */
public class TestMyApplication extends MyApplication {
    static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    @Override
    public void onCreate() {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ROUTE_CLASSES)))
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
        // ARouter keeps its start (and so the first test's application) in static fields: start it anew for each test
        try {
            java.lang.reflect.Field hasInit = com.alibaba.android.arouter.launcher.ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
