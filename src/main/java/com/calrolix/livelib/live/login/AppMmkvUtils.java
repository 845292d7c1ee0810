/*
 * A lazy singleton around the default MMKV instance. The holder class creates it on the first
 * getInstance call, and each getter and setter reads or writes one fixed key. The login is stored
 * as Gson JSON text, and the pop-up markers as plain int, long and string values. MMKV must be
 * initialised before the first getInstance, because the constructor calls defaultMMKV.
 */
package com.calrolix.livelib.live.login;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * The live module's MMKV store: the saved login, and which home pop-ups were shown (the product
 * pop-up's id and day, the last system message id).
 */
public class AppMmkvUtils {
    private static final String KEY_LOGIN_BEAN = "key_login_bean";
    private static final String KEY_DIALOG_PRO_POP = "key_dialog_pro_pop";
    private static final String KEY_DIALOG_PRO_POP_DATE = "key_dialog_pro_pop_date";
    private static final String KEY_DIALOG_MESSAGE = "key_dialog_message";
    private final MMKV mmkv;

    private AppMmkvUtils() {
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * With this initialization-on-demand holder, the JVM builds INSTANCE once, on first access,
     * and getInstance needs no locking.
     */
    private static class MmkvHolder {
        private static final AppMmkvUtils INSTANCE = new AppMmkvUtils();
    }

    public static AppMmkvUtils getInstance() {
        return MmkvHolder.INSTANCE;
    }

    public void saveLoginBean(LoginBean loginBean) {
        // Gson writes a null bean as the text "null", which reads back as null.
        mmkv.encode(KEY_LOGIN_BEAN, new Gson().toJson(loginBean));
    }

    /**
     * null when no login was saved.
     */
    public LoginBean getLoginBean() {
        String json = mmkv.getString(KEY_LOGIN_BEAN, null);
        // If the stored text is not valid JSON, Gson throws here instead of returning null.
        return json == null ? null : new Gson().fromJson(json, LoginBean.class);
    }

    public void saveDialogProPop(int id) {
        mmkv.encode(KEY_DIALOG_PRO_POP, id);
    }

    /**
     * 0 when none was shown.
     */
    public int getDialogProPop() {
        return mmkv.getInt(KEY_DIALOG_PRO_POP, 0);
    }

    public void removeDialogProPop() {
        // After removal, getDialogProPop falls back to 0.
        mmkv.remove(KEY_DIALOG_PRO_POP);
    }

    public void saveDialogProPopDate(long dayMillis) {
        // The value is stored exactly as given; this class does no rounding to the day.
        mmkv.encode(KEY_DIALOG_PRO_POP_DATE, dayMillis);
    }

    public long getDialogProPopDate() {
        return mmkv.getLong(KEY_DIALOG_PRO_POP_DATE, 0L);
    }

    public void removeDialogProPopDate() {
        mmkv.remove(KEY_DIALOG_PRO_POP_DATE);
    }

    public void saveDialogMessage(String messageId) {
        mmkv.encode(KEY_DIALOG_MESSAGE, messageId);
    }

    /**
     * "" when none was shown.
     */
    public String getDialogMessage() {
        return mmkv.getString(KEY_DIALOG_MESSAGE, "");
    }

    public void removeDialogMessage() {
        mmkv.remove(KEY_DIALOG_MESSAGE);
    }
}
