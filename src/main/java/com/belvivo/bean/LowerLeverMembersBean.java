/*
 * Holds a page of member records with a text total. Each record carries avatar, level, level name,
 * nickname and phone as read-only text, plus a selection flag.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class LowerLeverMembersBean implements Serializable {
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean implements Serializable {
        private String avatar;
        private String level;
        private String levelName;
        private String nickname;
        private String phone;
        /**
         * The only writable field; it is false until setSelected is called, so selection is kept
         * on each record object.
         */
        private boolean selected;

        public String getAvatar() {
            return avatar;
        }

        public String getLevel() {
            return level;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
