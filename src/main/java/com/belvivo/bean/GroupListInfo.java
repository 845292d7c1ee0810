/*
 * Holds one group listing entry that combines product fields (name, id, image, price) with group
 * fields (grabMemberId, join count, number, status, expiry, member info). Every field is a String
 * with a getter and no setter, so values can only come from outside the class, and unset ones read
 * as null.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class GroupListInfo implements Serializable {
    private String avatar;
    private String expiredTime;
    private String goodName;
    private String goodsId;
    private String goodsImg;
    /**
     * The price is text, not a number, so arithmetic on it needs parsing first and fails on null.
     */
    private String goodsPrice;
    private String grabMemberId;
    private String id;
    private String joinNumber;
    private String nickname;
    private String number;
    private String status;
    private String teamMemberInfo;

    public String getAvatar() {
        return avatar;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGrabMemberId() {
        return grabMemberId;
    }

    public String getId() {
        return id;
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

    public String getStatus() {
        return status;
    }

    public String getTeamMemberInfo() {
        return teamMemberInfo;
    }
}
