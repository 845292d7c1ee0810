/*
 * Holds a roolmUrl string and a nested room detail made of an id and an isSendRedPacket value.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class CreatePusherRoomBean implements Serializable {
    private String roolmUrl;
    private RoomDetailBean roomDetail;

    public String getRoolmUrl() {
        return roolmUrl;
    }

    public RoomDetailBean getRoomDetail() {
        return roomDetail;
    }

    public static class RoomDetailBean implements Serializable {
        private String id;
        /**
         * A String, not a boolean, so callers have to compare text to test it.
         */
        private String isSendRedPacket;

        public String getIsSendRedPacket() {
            return isSendRedPacket;
        }

        public String getId() {
            return id;
        }
    }
}
