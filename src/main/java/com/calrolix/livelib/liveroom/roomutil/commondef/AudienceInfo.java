package com.calrolix.livelib.liveroom.roomutil.commondef;

/**
 * A member of a live room's audience.
 */
public class AudienceInfo {
    public String userID;
    public String userName;
    public String userAvatar;
}
