/*
 * Holds one page of member entries and a total. Each entry has an id, avatar, nickname, phone and
 * an isFocus flag, all as Strings with getters only.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class LiveFansBean implements Serializable {
    private List<LiveFansInfo> records;
    private String total;

    public List<LiveFansInfo> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class LiveFansInfo implements Serializable {
        private String avatar;
        private String id;
        /**
         * A String rather than a boolean, so a caller tests its text against whatever values the
         * source sends.
         */
        private String isFocus;
        private String nickname;
        private String phone;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getIsFocus() {
            return isFocus;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }
    }
}
