/*
 * Keeps app-wide settings in one private SharedPreferences file, opened from the application
 * context each time one is accessed. The settings are the UI locale, the domestic/international
 * flag and the chosen city. Objects are stored as Gson JSON strings. Reads of an absent, empty or
 * unparseable value return null instead of throwing. The single instance is created lazily through
 * a holder class.
 */
package com.belvivo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrolix.lib.base.LibApplication;
import com.google.gson.Gson;
import com.belvivo.bean.ChooseCityInfo;
import com.belvivo.bean.LocaleInfo;

/**
 * App 级别的 SharedPreferences 存储（语言、国内/国际版、选择的城市）
 */
public class AppSpUtils {
    private static final String SP_NAME = "app_sp";
    /**
     * 推送开关，由 SPUtil 读写
     */
    public static final String SP_PUSH_OPEN = "sp_push_open";
    private static final String SP_SAVE_LOCALE = "sp_save_locale";
    private static final String SP_APP_WORLD = "sp_app_world";
    private static final String SP_CHOOSE_CITY = "sp_choose_city";

    /**
     * One Gson instance is shared by all saves and reads, which keeps the JSON format the same for
     * writing and reading.
     */
    private final Gson gson = new Gson();

    private AppSpUtils() {
    }

    private static class Holder {
        /**
         * The JVM loads the holder class on the first getInstance call, so creation is lazy and
         * happens once even across threads.
         */
        private static final AppSpUtils INSTANCE = new AppSpUtils();
    }

    public static AppSpUtils getInstance() {
        return Holder.INSTANCE;
    }

    private SharedPreferences getSp() {
        // Uses the application context, so it works without an Activity but needs LibApplication
        // to be set up first.
        return LibApplication.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    //---------------------------------------语言---------------------------------------

    public void saveLocale(LocaleInfo locale) {
        // apply() updates memory at once and writes to disk in the background. Saving null stores
        // the JSON text "null", which reads back as null.
        getSp().edit().putString(SP_SAVE_LOCALE, gson.toJson(locale)).apply();
    }

    /**
     * 没有保存过语言时返回 null
     */
    public LocaleInfo getSaveLocale() {
        return fromJson(getSp().getString(SP_SAVE_LOCALE, null), LocaleInfo.class);
    }

    //---------------------------------------国内/国际版---------------------------------------

    /**
     * "1" 国际版，"0" 国内版
     */
    public void saveAppWorld(String appWorld) {
        getSp().edit().putString(SP_APP_WORLD, appWorld).apply();
    }

    public boolean isAppWorld() {
        // A missing value defaults to "0", so until saveAppWorld runs, and for any value other
        // than "1", the app counts as domestic.
        return "1".equals(getSp().getString(SP_APP_WORLD, "0"));
    }

    /**
     * 接口参数用的文本："1" 国际版，"0" 国内版
     */
    public String isForeign() {
        // Normalises the stored flag for requests: a stored "1" gives "1", while anything else,
        // for example "2", gives "0".
        return isAppWorld() ? "1" : "0";
    }

    //---------------------------------------城市---------------------------------------

    public void saveChooseCity(ChooseCityInfo cityInfo) {
        getSp().edit().putString(SP_CHOOSE_CITY, gson.toJson(cityInfo)).apply();
    }

    /**
     * 没有选择过城市时返回 null
     */
    public ChooseCityInfo getChooseCity() {
        return fromJson(getSp().getString(SP_CHOOSE_CITY, null), ChooseCityInfo.class);
    }

    private <T> T fromJson(String json, Class<T> clazz) {
        // A null or empty string means nothing was saved, so null is returned without calling
        // Gson.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
