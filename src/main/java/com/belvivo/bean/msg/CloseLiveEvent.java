/*
 * Carries a single roomDetailId string, taken from the constructor and exposed through a getter
 * and a setter, with no checks on its value.
 */
package com.belvivo.bean.msg;

public class CloseLiveEvent {

    private String roomDetailId;

    public String getRoomDetailId() {
        return roomDetailId;
    }

    public void setRoomDetailId(String roomDetailId) {
        this.roomDetailId = roomDetailId;
    }

    public CloseLiveEvent(String roomDetailId) {
        this.roomDetailId = roomDetailId;
    }
}
