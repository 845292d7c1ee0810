package com.calrolix.livelib.live.common.widget.beauty;

import com.calrolix.livelib.liveroom.MLVBLiveRoom;

/**
 * Proxy of the beauty panel: the room whose beauty settings the panel changes.
 */
public class LiveRoomBeautyKit {
    private final MLVBLiveRoom liveRoom;

    public LiveRoomBeautyKit(MLVBLiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }
}
