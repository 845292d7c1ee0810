package com.calrolix.aljs.res;

/**
 * A message sent to the live-room socket as JSON: its type (100 join, 103 watch count, 104 likes,
 * 105 follow, 106 heartbeat, 109 comment ...), the room, the sending user and the text.
 */
public class WebSocketParam {
    private int msgType;
    private String roomId;
    private String userId;
    private String msgContext;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgContext() {
        return msgContext;
    }

    public void setMsgContext(String msgContext) {
        this.msgContext = msgContext;
    }
}
