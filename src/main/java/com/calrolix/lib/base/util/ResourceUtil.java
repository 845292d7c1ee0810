/*
 * Static accessors for drawables, strings, dimensions and colors. They resolve through the given
 * Context, or else through the application object from LibApplication.
 */
package com.calrolix.lib.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.calrolix.lib.base.LibApplication;

public class ResourceUtil {
    /**
     * The constructor throws even when reached by reflection, so no instance can be created.
     */
    private ResourceUtil() {
        throw new IllegalStateException("Do not new instance. Just contain static functions");
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(LibApplication.getInstance().getApplication(), resId);
    }

    public static String getString(Context context, int resId) {
        String str = "";
        if (context != null){
            // A null context falls back to the application's resources; either way, the result is
            // also logged at info level through LogUtils.
            str = context.getResources().getString(resId);
        }else{
            str = LibApplication.getInstance().getApplication().getResources().getString(resId);
        }
        LogUtils.i("getStringss22222",""+str);
        return str;
    }

    public static String getStringNullContext(int resId) {
        String str = "";
            str = LibApplication.getInstance().getApplication().getResources().getString(resId);
        LogUtils.i("getStringss22222",""+str);
        return str;
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        String str = "";
        if (context != null){
            // formatArgs fill the string's format placeholders by String.format rules.
            str =  context.getResources().getString(resId, formatArgs);
        }else{
            str = LibApplication.getInstance().getApplication().getResources().getString(resId, formatArgs);
        }
        return str;
    }

    public static int getPx(int px) {
        // getDimensionPixelOffset truncates the scaled value, so 10.7 px gives 10.
        return LibApplication.getInstance().getApplication().getResources().getDimensionPixelOffset(px);
    }

    public static int getColor(int color) {
        return ContextCompat.getColor(LibApplication.getInstance().getApplication(), color);
    }
}
