/*
 * Resolves the app's display language and applies it to contexts, resources and the process
 * default locale. getLanguageLocale takes the saved choice from AppSpUtils, or else the system
 * configuration, and narrows it to one of seven supported language codes. getLocateId turns that
 * code into an integer id, which every is… predicate tests. attachBaseContext and setConfiguration
 * push the chosen locale into both the caller's resources and LibApplication's resources, so both
 * resolve strings in the same language. Each query rereads the saved locale; only the singleton is
 * kept.
 */
package com.belvivo;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;

import com.calrolix.lib.base.LibApplication;
import com.belvivo.bean.LocaleInfo;
import com.belvivo.util.AppSpUtils;

import java.util.Locale;

/**
 * 适配不同语言上下文
 */
public class MultiLanguageUtil {

    private static final String TAG = "getSaveLocale";

    private static MultiLanguageUtil instance;

    /**
     * 获取单例
     */
    public static MultiLanguageUtil getInstance() {

        // Creates the single instance on first use under the class lock.
        if (instance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (instance == null) {
                    instance = new MultiLanguageUtil();
                }
            }
        }

        return instance;
    }

    public boolean isEnglish1Ru(Context ctx) {
        int locateId = getLocateId(ctx);
        return locateId == 0 || locateId == 2;
    }

    /**
     * True for every supported id except 1, meaning any language but Chinese.
     */
    public boolean isEnglish1Ru1Ms1ID1VI1TH(Context ctx) {
        int locateId = getLocateId(ctx);
        return locateId == 0 || locateId == 2 ||
                locateId == 3 ||
                locateId == 4 ||
                locateId == 5 ||
                locateId == 6;
    }

    public boolean isRu(Context ctx) {
        return getLocateId(ctx) == 2;
    }

    public boolean isRu1VI(Context ctx) {
        int locateId = getLocateId(ctx);
        return locateId == 2 || locateId == 4;
    }

    /**
     * True for every supported id except 0 and 1.
     */
    public boolean isRu1Ms1VI1ID1TH(Context ctx) {
        int locateId = getLocateId(ctx);
        return locateId == 2 ||
                locateId == 3 ||
                locateId == 4 ||
                locateId == 5 ||
                locateId == 6;
    }

    public boolean isMs(Context ctx) {
        return getLocateId(ctx) == 3;
    }

    public boolean isId(Context ctx) {
        return getLocateId(ctx) == 5;
    }

    public boolean isTh(Context ctx) {
        return getLocateId(ctx) == 6;
    }

    public boolean isVi(Context ctx) {
        return getLocateId(ctx) == 4;
    }

    public boolean isZh(Context ctx) {
        return getLocateId(ctx) == 1;
    }

    public boolean isEn(Context ctx) {
        return getLocateId(ctx) == 0;
    }

    private MultiLanguageUtil() {
    }

    /**
     * 0 英语
     * 1 中文
     * 2 俄语
     * 3 马来语
     * 4 越南语
     * 5 印尼语
     * 6 泰语
     */
    public int getLocateId(Context context) {

        // Unknown or unsupported codes fall back to id 0. Indonesian is matched by the code in and
        // gets id 5, while Vietnamese gets 4, so the ids do not follow the branch order.
        String language = getLanguage(getLanguageLocale(context));
        if ("zh".equals(language)) {
            return 1;
        } else if ("ru".equals(language)) {
            return 2;
        } else if ("ms".equals(language)) {
            return 3;
        } else if ("in".equals(language)) {
            return 5;
        } else if ("vi".equals(language)) {
            return 4;
        } else if ("th".equals(language)) {
            return 6;
        } else {
            return 0;
        }
    }

    /**
     * A saved choice wins over the system locale. Region and script are dropped, so zh_TW and
     * zh_CN both become plain zh.
     */
    public Locale getLanguageLocale(Context context) {

        LocaleInfo saveLocale = AppSpUtils.getInstance().getSaveLocale();
        // This default is kept when a saved locale's language is outside the seven supported
        // codes, e.g. a saved fr yields en.
        Locale myLocale = new Locale("en");
        if (saveLocale == null) {
            // With no saved choice the system configuration locale is used, and any unsupported
            // language maps to en.
            myLocale = context.getResources().getConfiguration().locale;
            if ("zh".equals(myLocale.getLanguage())) {
                myLocale = new Locale("zh");
            } else if ("ru".equals(myLocale.getLanguage())) {
                myLocale = new Locale("ru");
            } else if ("ms".equals(myLocale.getLanguage())) {
                myLocale = new Locale("ms");
            } else if ("vi".equals(myLocale.getLanguage())) {
                myLocale = new Locale("vi");
            } else if ("in".equals(myLocale.getLanguage())) {
                myLocale = new Locale("in");
            } else if ("th".equals(myLocale.getLanguage())) {
                myLocale = new Locale("th");
            } else {
                myLocale = new Locale("en");
            }
        } else {
            if ("zh".equals(saveLocale.getLanguage())) {
                myLocale = new Locale("zh");
            } else if ("ru".equals(saveLocale.getLanguage())) {
                myLocale = new Locale("ru");
            } else if ("ms".equals(saveLocale.getLanguage())) {
                myLocale = new Locale("ms");
            } else if ("vi".equals(saveLocale.getLanguage())) {
                myLocale = new Locale("vi");
            } else if ("in".equals(saveLocale.getLanguage())) {
                myLocale = new Locale("in");
            } else if ("th".equals(saveLocale.getLanguage())) {
                myLocale = new Locale("th");
            }
        }

        Log.e(TAG, "getLanguageLocale  " + getLanguage(myLocale));

        return myLocale;
    }


    /**
     * On API 24 and above, returns a new context built with the chosen locale; below that, changes
     * the resources in place and returns the same context.
     */
    public static Context attachBaseContext(Context context) {
        Context adaptContext = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            adaptContext = updateResources(context);
        } else {
            MultiLanguageUtil.getInstance().setConfiguration(context);
        }
        return adaptContext;
    }

    /**
     * 获取 Locale 的语言代码
     */
    private String getLanguage(Locale locale) {
        return locale.getLanguage();
    }

    public void setConfiguration(Context context) {

        if (context == null) {
            Log.e(TAG, "No context, MultiLanguageUtil will not work!");
            return;
        }

        // The locale is resolved from the application context, and the application resources are
        // what get updated, whatever context is passed.
        final Context appContext = context.getApplicationContext();
        Log.i(TAG, "setConfiguration " + context);
        final Locale toLanguage = getLanguageLocale(appContext);
        // Sets the process-wide default locale, which affects Locale-dependent formatting
        // everywhere in the app.
        Locale.setDefault(toLanguage);
        final Configuration configuration = appContext.getResources().getConfiguration();
        configuration.setLocale(toLanguage);
        context.createConfigurationContext(configuration);
        Resources resources = appContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Library application resources are updated before the app's own, so both resource sets
        // end up on the same locale.
        setLibConfiguration(toLanguage);
        resources.updateConfiguration(configuration, metrics);

    }

    public void setLibConfiguration(Locale toLanguage) {

        final Context appContext = LibApplication.getInstance().getApplication();
        Log.i(TAG, "setConfiguration " + appContext);
        Locale.setDefault(toLanguage);
        final Configuration configuration = appContext.getResources().getConfiguration();
        configuration.setLocale(toLanguage);
        appContext.createConfigurationContext(configuration);
        Resources resources = appContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        resources.updateConfiguration(configuration, metrics);

    }

    /**
     * Updates the library resources first, then sets both the locale list and the primary locale
     * to the single chosen locale, and returns a context built from this configuration.
     */
    public static Context updateResources(Context context) {
        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        final Locale locale = getInstance().getLanguageLocale(context);
        updateLibResources(locale);
        LocaleList localeList = new LocaleList(locale);
        // LocaleList.setDefault changes the process default locale list, and through it the
        // default Locale.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        configuration.setLocale(locale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * Applies the locale to LibApplication's resources in place with updateConfiguration, so code
     * reading those resources directly sees the new language.
     */
    public static void updateLibResources(Locale locale) {
        final Resources resources = LibApplication.getInstance().getApplication().getResources();
        final Configuration configuration = resources.getConfiguration();
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        configuration.setLocale(locale);

        LibApplication.getInstance().getApplication().createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

    }

}
