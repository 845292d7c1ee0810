/*
 * Remembers, in the default MMKV store, the one app version the user chose to skip. Later
 * automatic update checks compare against this value.
 */
package com.belvivo.util;

import com.tencent.mmkv.MMKV;

/**
 * App 更新相关的 MMKV 存储（用户忽略的版本）
 */
public class AppUpdateMmkvUtil {
    private static final String KEY_IGNORE_VERSION = "key_app_update_ignore_version";
    /**
     * This static field is only assigned by the private constructor, which runs when getInstance
     * first loads the holder.
     */
    private static MMKV mmkv;

    private AppUpdateMmkvUtil() {
        // defaultMMKV needs MMKV to be initialized before the first getInstance call.
        mmkv = MMKV.defaultMMKV();
    }

    private static class MmkvHolder {
        private static final AppUpdateMmkvUtil INSTANCE = new AppUpdateMmkvUtil();
    }

    public static AppUpdateMmkvUtil getInstance() {
        return MmkvHolder.INSTANCE;
    }

    /**
     * 用户取消过的版本号，没有时为 0
     */
    public long getIgnoreVersion() {
        return mmkv.getLong(KEY_IGNORE_VERSION, 0L);
    }

    public void saveIgnoreVersion(long versionCode) {
        // Overwrites the previous value, so only the most recently skipped version is remembered.
        mmkv.encode(KEY_IGNORE_VERSION, versionCode);
    }

    /**
     * 清除更新记录，之后被忽略的版本会再次提示
     */
    public void clear() {
        mmkv.remove(KEY_IGNORE_VERSION);
    }
}
