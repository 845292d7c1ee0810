/*
 * Read-only room record with ids for the room, live session, bound product and red packet. It also
 * holds a name, cover, status, play URLs, and a notice cover, time and video.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class RoomBaseInfoBean implements Serializable {
    private String bindingProductId;
    private String cover;
    private String id;
    /**
     * Counts such as likeNum and watchNum are Strings, so callers parse them before incrementing
     * or comparing, and must handle null or non-numeric text.
     */
    private String likeNum;
    private String liveId;
    private String noticeTheCover;
    private String noticeTheTime;
    private String noticeTheVideo;
    /**
     * A single String field, despite the plural name.
     */
    private String playUrls;
    private String redPacketId;
    private String roomId;
    private String roomName;
    /**
     * Status is text, so states are compared by string value.
     */
    private String status;
    private String watchNum;

    public String getBindingProductId() {
        return bindingProductId;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getNoticeTheCover() {
        return noticeTheCover;
    }

    public String getNoticeTheTime() {
        return noticeTheTime;
    }

    public String getNoticeTheVideo() {
        return noticeTheVideo;
    }

    public String getPlayUrls() {
        return playUrls;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getStatus() {
        return status;
    }

    public String getWatchNum() {
        return watchNum;
    }
}
