/*
 * Holds one member's id, nickname and avatar, set in the constructor; the fields are public, can
 * be changed later and are not checked for null.
 */
package com.calrolix.livelib.live.common.msg;

/**
 * A live-room member as messages name him.
 */
public class TCSimpleUserInfo {
    public String userid;
    public String nickname;
    public String avatar;

    public TCSimpleUserInfo(String userid, String nickname, String avatar) {
        this.userid = userid;
        this.nickname = nickname;
        this.avatar = avatar;
    }
}
