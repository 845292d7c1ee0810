/*
 * For every subclass activity, wraps the base context in the app's chosen locale and records a
 * matching language tag in AppConfig. The tag is picked by probing MultiLanguageUtil's locale id,
 * and each probe rereads the saved or system locale.
 */
package com.belvivo;

import android.content.Context;
import android.util.Log;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.activity.BaseActivity;

/**
 * 应用基类
 */
public abstract class AppBaseActivity extends BaseActivity {

    /**
     * 绑定语言上下文
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Log.d("getccccSaveLocale", "AppBaseActivity attachBaseContext");
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
        // Also pushes the locale into the application resources and the process default locale,
        // not only into the wrapped context.
        MultiLanguageUtil.getInstance().setConfiguration(newBase);
        // False only for locale id 1, so Chinese maps to zh-Hans; id 0 falls through every check
        // to en.
        if (!MultiLanguageUtil.getInstance().isEnglish1Ru1Ms1ID1VI1TH(newBase)) {
            AppConfig.getInstance().setAppLanguage("zh-Hans");
        } else if (MultiLanguageUtil.getInstance().isRu(newBase)) {
            AppConfig.getInstance().setAppLanguage("ru");
        } else if (MultiLanguageUtil.getInstance().isMs(newBase)) {
            AppConfig.getInstance().setAppLanguage("ms");
        } else if (MultiLanguageUtil.getInstance().isVi(newBase)) {
            AppConfig.getInstance().setAppLanguage("vi");
        } else if (MultiLanguageUtil.getInstance().isId(newBase)) {
            AppConfig.getInstance().setAppLanguage("in");
        } else if (MultiLanguageUtil.getInstance().isTh(newBase)) {
            AppConfig.getInstance().setAppLanguage("th");
        } else {
            AppConfig.getInstance().setAppLanguage("en");
        }
    }

}
