/*
 * Keeps one process-wide offset between server time and device time. After one successful request,
 * getLongCurrentTime adds this offset to the device clock, with no further requests needed. Until
 * a request succeeds, the plain device time is used. checkGetCurrentTimeApi starts a request only
 * when no offset is known and none is pending. getCurrentTimeApi always requests, and it reports a
 * time to the callback whether the request succeeds or fails.
 */
package com.belvivo.util;

import android.text.TextUtils;

import com.calrolix.aljs.res.DateUtil;
import com.belvivo.api.GoodsApiService;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;

/**
 * 服务器时间：请求一次后记下与本机时间的差值，之后按本机时间推算
 */
public class SystemTimeUtil {
    /**
     * 服务器时间 - 本机时间
     */
    private static long diffTime;
    private static boolean hasCurrentTime;
    /**
     * Set when a request starts and cleared when it succeeds or fails; only checkGetCurrentTimeApi
     * reads it, to avoid starting a duplicate request.
     */
    private static boolean isRequesting;

    /**
     * 当前时间（毫秒）；还没有拿到服务器时间时为本机时间
     */
    public static long getLongCurrentTime() {
        // Example: server 1,000,000,500 and device 1,000,000,000 give an offset of 500, so a later
        // device time of 1,000,003,000 reports 1,000,003,500.
        return System.currentTimeMillis() + (hasCurrentTime ? diffTime : 0);
    }

    /**
     * 是否已经拿到服务器时间
     */
    public static boolean checkHasLongCurrentTime() {
        return hasCurrentTime;
    }

    /**
     * 还没有服务器时间时去请求
     */
    public static void checkGetCurrentTimeApi() {
        // Does nothing once an offset is known, so calling it often costs at most one request at a
        // time.
        if (!hasCurrentTime && !isRequesting) {
            getCurrentTimeApi(null);
        }
    }

    /**
     * 请求服务器时间；成功后回调当前时间，失败时用本机时间回调
     */
    public static void getCurrentTimeApi(final OnGetCurrentTimeCallBack callBack) {
        // Does not check isRequesting, so a direct call can overlap a pending request; whichever
        // reply comes last sets the offset.
        isRequesting = true;
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(GoodsApiService.class).getCurrentTime(),
                new RxDataSubscriber<String>(false) {
                    @Override
                    protected void _onNext(String result) {
                        isRequesting = false;
                        long serverTime = parseTime(result);
                        // An unparseable or non-positive reply leaves any earlier offset and the
                        // hasCurrentTime flag unchanged.
                        if (serverTime > 0) {
                            diffTime = serverTime - System.currentTimeMillis();
                            hasCurrentTime = true;
                        }
                        if (callBack != null) {
                            callBack.onCurrentTime(getLongCurrentTime());
                        }
                    }

                    @Override
                    protected void _onError() {
                        isRequesting = false;
                        if (callBack != null) {
                            // On failure the callback gets getLongCurrentTime(), which still
                            // includes an offset from an earlier success, if there was one.
                            callBack.onCurrentTime(getLongCurrentTime());
                        }
                    }
                });
    }

    /**
     * 服务器返回毫秒数或 "yyyy-MM-dd HH:mm:ss"
     */
    private static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // An all-digit reply is read as milliseconds; any other text goes to
        // DateUtil.dateToMillis.
        if (TextUtils.isDigitsOnly(time)) {
            try {
                return Long.parseLong(time);
            } catch (NumberFormatException e) {
                // Digit strings too long for a long throw, and are treated as 0, so the offset is
                // not updated.
                return 0;
            }
        }
        return DateUtil.dateToMillis(time);
    }

    public interface OnGetCurrentTimeCallBack {
        void onCurrentTime(long currentTime);
    }
}
