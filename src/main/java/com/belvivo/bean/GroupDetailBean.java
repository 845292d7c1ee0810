/*
 * Holds one group's id, nickname, number, join count, expiry time and member info, all as Strings
 * read through getters. There are no setters, so unset fields stay null.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class GroupDetailBean implements Serializable {
    private String expiredTime;
    private String id;
    private String joinNumber;
    private String nickname;
    private String number;
    private String teamMemberInfo;

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getJoinNumber() {
        return joinNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumber() {
        return number;
    }

    public String getTeamMemberInfo() {
        return teamMemberInfo;
    }

    public String getId() {
        return id;
    }
}
