// Plain stand-in of the V5KF customer-service SDK: client settings, kept but never sent anywhere.
package com.v5kf.client.lib;

import android.content.Context;

import org.json.JSONObject;

public class V5ClientConfig {
    public static boolean USE_HTTPS;
    public static int SOCKET_TIMEOUT;
    public static String FILE_PROVIDER;
    private static V5ClientConfig instance;
    private String nickname, avatar, openId;
    private JSONObject userInfo;

    public static V5ClientConfig getInstance(Context context) {
        if (instance == null) instance = new V5ClientConfig();
        return instance;
    }

    public void setHeartBeatEnable(boolean enable) {
    }

    public void setHeartBeatTime(int millis) {
    }

    public void setShowLog(boolean show) {
    }

    public void setLogLevel(int level) {
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(int gender) {
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVip(int vip) {
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }
}
