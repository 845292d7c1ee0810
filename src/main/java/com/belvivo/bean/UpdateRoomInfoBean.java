/*
 * Read-only holder of one roomId String, null unless set from outside.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class UpdateRoomInfoBean implements Serializable {
    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
