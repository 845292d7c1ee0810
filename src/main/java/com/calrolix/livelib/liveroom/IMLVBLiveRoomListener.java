/*
 * Callback interface through which a live room tells the screen showing it about errors, warnings,
 * debug logs, room teardown, anchors and audience members coming and going, co-anchor and PK
 * requests, and incoming text or custom messages; the nested ExitRoomCallback reports how leaving
 * a room ended.
 */
package com.calrolix.livelib.liveroom;

import android.os.Bundle;

import com.calrolix.livelib.liveroom.roomutil.commondef.AnchorInfo;
import com.calrolix.livelib.liveroom.roomutil.commondef.AudienceInfo;

/**
 * Events of a live room for the screen that shows it.
 */
public interface IMLVBLiveRoomListener {

    /**
     * extraInfo can be null: MLVBLiveRoom.startPushLive calls this with ERR_PUSH_UNAVAILABLE and a
     * null bundle.
     */
    void onError(int errCode, String errInfo, Bundle extraInfo);

    void onWarning(int warningCode, String warningInfo, Bundle extraInfo);

    void onDebugLog(String log);

    void onRoomDestroy(String roomID);

    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    void onKickoutJoinAnchor();

    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message);

    /**
     * MLVBLiveRoom.exitRoom takes this and calls onSuccess on it when it is not null.
     */
    interface ExitRoomCallback {
        void onSuccess();

        void onError(int errCode, String errInfo);
    }
}
