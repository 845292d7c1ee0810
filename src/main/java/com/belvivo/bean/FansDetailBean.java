/*
 * Wraps a response made of an integer code, a message and a nested record for one member. The
 * nested record holds its details and earnings, and every one of its fields is a String. Both
 * classes offer getters only, so nothing here sets a value: an unset code reads as 0 and an unset
 * reference as null. Both implement Serializable, so the whole object can pass through Java
 * serialization together.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class FansDetailBean implements Serializable {
    private int code;
    private FansDetailInfo data;
    private String msg;

    public int getCode() {
        return code;
    }

    public FansDetailInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Earnings and counts are Strings as well, so any arithmetic needs parsing by the caller
     * first.
     */
    public static class FansDetailInfo implements Serializable {
        private String avatar;
        private String currentMountEarning;
        private String feesNum;
        private String invitedMember;
        private String invitedTime;
        private String memberLevelId;
        private String nickName;
        private String phone;
        private String todayEarning;

        public String getAvatar() {
            return avatar;
        }

        public String getCurrentMountEarning() {
            return currentMountEarning;
        }

        public String getFeesNum() {
            return feesNum;
        }

        public String getInvitedMember() {
            return invitedMember;
        }

        public String getInvitedTime() {
            return invitedTime;
        }

        public String getMemberLevelId() {
            return memberLevelId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getTodayEarning() {
            return todayEarning;
        }
    }
}
