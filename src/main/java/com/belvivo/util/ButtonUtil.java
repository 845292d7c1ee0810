package com.belvivo.util;

/**
 * 防止按钮快速重复点击，按 view id 区分
 */
public class ButtonUtil {
    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    /**
     * 同一个 id 在 1 秒内的再次点击返回 true
     */
    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    /**
     * 同一个 id 在 diff 毫秒内的再次点击返回 true；被拦下的点击不更新时间
     */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }

    /**
     * 与 isFastDoubleClick 相反：允许本次点击时返回 true
     */
    public static boolean noFastDoubleClick(int buttonId) {
        return !isFastDoubleClick(buttonId);
    }
}
