package com.calrolix.lib.base.util;

import java.util.ArrayList;

/**
 * Hands data too large for an Intent to the next screen in memory. The receiver takes it once:
 * each get returns the held value and clears it.
 */
public class FlashIntentUtils {
    private static final FlashIntentUtils instance = new FlashIntentUtils();
    private Object extra;

    public static FlashIntentUtils getInstance() {
        return instance;
    }

    public void putExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * null when nothing is held or the held value is not a clazz.
     */
    public <T> T getExtraData(Class<T> clazz) {
        Object data = extra;
        extra = null;
        return clazz.isInstance(data) ? clazz.cast(data) : null;
    }

    /**
     * null when nothing is held or the held value is not a list.
     */
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> getExtraList() {
        Object data = extra;
        extra = null;
        return data instanceof ArrayList ? (ArrayList<T>) data : null;
    }
}
