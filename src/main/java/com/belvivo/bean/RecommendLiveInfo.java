/*
 * Read-only live entry with a live id, an avatar and a nickname, all strings exposed only through
 * getters.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class RecommendLiveInfo implements Serializable {
    private String avatar;
    private String liveId;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getNickname() {
        return nickname;
    }
}
