/*
 * Carries one live playback entry: cover, playback address, room name and watch count, all as
 * strings that callers read through getters and never change.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class LivePlaybackBean implements Serializable {
    private String cover;
    private String playBackUrl;
    private String roomName;
    private String watchNum;

    public String getCover() {
        return cover;
    }

    public String getPlayBackUrl() {
        return playBackUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getWatchNum() {
        return watchNum;
    }
}
