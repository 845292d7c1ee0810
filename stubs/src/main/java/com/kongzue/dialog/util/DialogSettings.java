// Small working replacement of kongzue DialogV3: the global dialog settings (kept; the replacement's dialogs have one look).
package com.kongzue.dialog.util;

import android.content.Context;

public class DialogSettings {
    public enum THEME { LIGHT, DARK }

    public enum STYLE { STYLE_MATERIAL, STYLE_IOS }

    public static THEME theme = THEME.LIGHT;
    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static boolean isUseBlur;
    public static boolean DEBUGMODE;
    public static boolean autoShowInputKeyboard;

    public static void init() {
    }

    /** blur is never drawn here */
    public static boolean checkRenderscriptSupport(Context context) {
        return false;
    }
}
