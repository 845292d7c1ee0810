/*
 * Holds only a live room id, read through its getter.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class LiveRoomDetailInfo implements Serializable {
    private String liveRoomId;

    public String getLiveRoomId() {
        return liveRoomId;
    }
}
