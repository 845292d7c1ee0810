/*
 * Team member entry with an avatar, a member id and a nickname, each with a getter and a setter.
 * The public isShowNumItem flag is set only by the two-argument constructor, which leaves memberId
 * and nickName null; the no-argument constructor leaves the flag false.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class TeamMemberBean implements Serializable {
    public boolean isShowNumItem;

    private String avatar;
    private String memberId;
    private String nickName;

    public TeamMemberBean() {
    }

    public TeamMemberBean(String avatar, boolean isShowNumItem) {
        this.avatar = avatar;
        this.isShowNumItem = isShowNumItem;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
