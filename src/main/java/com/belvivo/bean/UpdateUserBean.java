/*
 * Response wrapper: an int code, a msg and an UpdateUserInfo with address, avatar, nickname and
 * weChatNum.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class UpdateUserBean implements Serializable {
    private int code;
    private UpdateUserInfo data;
    private String msg;

    public int getCode() {
        return code;
    }

    public UpdateUserInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static and Serializable on its own; every field is a String with no setter, so values stay
     * null unless they are filled from outside.
     */
    public static class UpdateUserInfo implements Serializable {
        private String address;
        private String avatar;
        private String nickname;
        private String weChatNum;

        public String getAddress() {
            return address;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getWeChatNum() {
            return weChatNum;
        }
    }
}
