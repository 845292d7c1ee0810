package com.calrolix.livelib.liveroom.roomutil.commondef;

/**
 * An anchor of a live room.
 */
public class AnchorInfo {
    public String userID;
    public String userName;
    public String userAvatar;
    public String accelerateURL;
}
