/*
 * Display helpers built on the application's resources from LibApplication. They give the screen
 * size in pixels, convert between dp and px using the display density, and find the status bar
 * height. getStatusHeight reads the internal status_bar_height id by reflection and falls back to
 * getStatusHeight2. That method looks the id up by name and, if that also fails, uses the app's
 * sw_px_27 dimension. setHeightEqualsStatusBarHeight applies the result to a view.
 */
package com.calrolix.lib.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.R;

public class DisplayUtil {

    public static int getScreenWidth() {
        return LibApplication.getInstance().getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return LibApplication.getInstance().getApplication().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp转px
     */
    public static int dp2px(Context mContext, float dpValue) {
        // Density comes from the application resources, not from mContext. Adding 0.5 before
        // truncation rounds to the nearest value for non-negative input: 15 dp at density 2.75 is
        // 41.25, plus 0.5 is 41.75, giving 41.
        final float scale = LibApplication.getInstance().getApplication().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(Context mContext, float pxValue) {
        final float scale = LibApplication.getInstance().getApplication().getResources().getDisplayMetrics().density;
        // Example: 100 px at density 2.75 is 36.36, plus 0.5 is 36.86, truncated to 36.
        return (int) (pxValue / scale + 0.5f);
    }


    public static int getStatusHeight(Context mContext) {
        int statusHeight = 0;
        int height = ResourceUtil.getPx(R.dimen.sw_px_27);
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String statusBarHeightId = clazz.getField("status_bar_height").get(object).toString();
            int resourceId = Integer.parseInt(statusBarHeightId);
            statusHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure of the reflective lookup, such as a missing class or field, ends up
            // here.
            statusHeight = getStatusHeight2(mContext);
        }
        return statusHeight;
    }

    public static int getStatusHeight2(Context context) {
        int height = ResourceUtil.getPx(R.dimen.sw_px_27);
        Resources resources = Resources.getSystem();
        try {
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId <= 0) {
                return height;
            }
            int appHeight = context.getResources().getDimensionPixelSize(resourceId);
            int systemHeight = resources.getDimensionPixelSize(resourceId);
            // If the system value is at least the app value, it is used as is. Otherwise the app's
            // pixel height is rescaled from the app density to the system density: appHeight 72 at
            // app density 3.0 with system density 2.0 gives 72 × 2.0 / 3.0 = 48.
            if (systemHeight >= appHeight) {
                return systemHeight;
            }
            float appDensity = context.getResources().getDisplayMetrics().density;

            float k = (appHeight * (resources.getDisplayMetrics().density)) / appDensity;
            // Rounds half away from zero before the cast, so 47.6 becomes 48.
            return (int) (k < 0.0F ? k - 0.5F : k + 0.5F);
        } catch (Resources.NotFoundException e) {
        }
        return ResourceUtil.getPx(R.dimen.sw_px_27);
    }


    public static void setHeightEqualsStatusBarHeight(Context context, View view) {
        if (view != null) {
            int statusHeight = DisplayUtil.getStatusHeight(context);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The view must already have layout params; they are changed in place and set again so
            // the new height takes effect.
            layoutParams.height = statusHeight;

            view.setLayoutParams(layoutParams);
        }
    }
}
