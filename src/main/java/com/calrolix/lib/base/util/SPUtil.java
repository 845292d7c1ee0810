/*
 * Stores and reads settings in one private SharedPreferences file, opened through the application
 * context, so every Context passed in reaches the same file. put picks the typed editor method
 * from the runtime type of the value, and the getters return the given default when the key is
 * absent. Read a key with the getter matching the type it was stored under, or SharedPreferences
 * throws ClassCastException. clear empties the whole file, not one key.
 */
package com.calrolix.lib.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's one SharedPreferences file. put stores the value under the type it
 * has (String, Integer, Long, Float, Boolean; anything else as its toString()).
 */
public class SPUtil {
    public static final String FILE_NAME = "share_data";

    /**
     * Going through getApplicationContext keeps a short-lived Activity from being held by the
     * preferences and gives every caller the same file.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value also lands here and is stored as the text "null", because no instanceof
            // test matches null and String.valueOf gives "null" for a null object.
            editor.putString(key, String.valueOf(value));
        }
        // apply returns at once and writes to disk in the background; the in-memory values change
        // first, so a get right after already sees the new value.
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getSp(context).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getSp(context).getBoolean(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getSp(context).getLong(key, defaultValue);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }
}
