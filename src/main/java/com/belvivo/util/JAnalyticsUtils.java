/*
 * Logs page start and end events while dropping repeats. Pages are named by the context's class,
 * or by a name the caller gives for fragments. Both event kinds share one last-event record: the
 * page name with a PageStart_ or PageEnd_ prefix, plus its time. A start and an end for the same
 * page therefore alternate freely, but the same event for the same page arriving again soon after
 * is dropped.
 */
package com.belvivo.util;

import android.content.Context;

import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.StringUtil;

/**
 * 页面进出的日志记录
 */

public class JAnalyticsUtils {

    private static long lastPageTime = 0;
    private static String lastPageName = null;

    private static boolean isDoublePageStart(String currentPageName) {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastPageTime;
        // A repeat is dropped only if it comes 11 to 299 ms after the recorded event, and a
        // dropped repeat leaves the record as it is. Example: starts at 1000 and 1200 ms log once,
        // while a third start at 1400 ms is 400 ms after 1000 and logs again.
        if (StringUtil.equals(lastPageName, "PageStart_" + currentPageName)
                && lastPageTime > 0 && duration < 300 && duration > 10) {
            return true;
        }
        lastPageTime = currentTime;
        lastPageName = "PageStart_" + currentPageName;
        return false;
    }

    private static boolean isDoublePageEnd(String currentPageName) {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastPageTime;
        if (StringUtil.equals(lastPageName, "PageEnd_" + currentPageName)
                && lastPageTime > 0 && duration < 300 && duration > 10) {
            return true;
        }
        lastPageTime = currentTime;
        lastPageName = "PageEnd_" + currentPageName;
        return false;
    }

    public static void onPageStart(Context context) {
        if (context == null) {
            return;
        }
        String currentPageName = context.getClass().getSimpleName();
        if (isDoublePageStart(currentPageName)) {
            return;
        }
        LogUtils.i("JAnalyticsUtils", "onPageStart " + currentPageName);
    }

    /**
     * 在 Fragment中使用，请勿在Activity中使用！！！！！
     */
    public static void onPageStart4Fragment(Context context, String currentPageName) {
        if (context == null) {
            return;
        }
        if (isDoublePageStart(currentPageName)) {
            return;
        }
        LogUtils.i("JAnalyticsUtils", "onPageStart " + currentPageName);
    }

    public static void onPageEnd(Context context) {
        if (context == null) {
            return;
        }
        String currentPageName = context.getClass().getSimpleName();
        if (isDoublePageEnd(currentPageName)) {
            return;
        }
        LogUtils.d("JAnalyticsUtils", "onPageEnd... " + currentPageName);
    }

    /**
     * 在 Fragment中使用，请勿在Activity中使用！！！！！
     */
    public static void onPageEnd4Fragment(Context context, String currentPageName) {
        if (context == null) {
            return;
        }
        if (isDoublePageEnd(currentPageName)) {
            return;
        }
        LogUtils.d("JAnalyticsUtils", "onPageEnd " + currentPageName);
    }
}
