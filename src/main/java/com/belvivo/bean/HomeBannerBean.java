/*
 * Holds one entry made of an avatar and nickname, ids for the entry, a live session and a room,
 * and two status strings, detail and room. Fields are read through getters only and stay null
 * unless filled from outside.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {
    private String avatar;
    private String detailStatus;
    private String id;
    private String liveId;
    private String nickname;
    private String roomId;
    private String roomStatus;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getDetailStatus() {
        return detailStatus;
    }

    public String getRoomStatus() {
        return roomStatus;
    }
}
