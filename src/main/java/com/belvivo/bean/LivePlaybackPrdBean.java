/*
 * Holds one page of live playback records plus a total count. Each record exposes room, host and
 * timing text, plus two mutable flags that mark its place in a displayed list. Only those two
 * flags have setters, so every other field is read-only from Java code once the object is filled.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class LivePlaybackPrdBean implements Serializable {
    private List<RecordsBean> records;
    /**
     * Total is kept as text; callers that need a number must parse it and handle null when the
     * field was never filled.
     */
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean implements Serializable {
        private String avatar;
        private String cover;
        /**
         * firstItem and lastItem default to false and change only through the setters below, so a
         * caller that reorders or trims records must reset them itself.
         */
        private boolean firstItem;
        private String id;
        private boolean lastItem;
        private String liveId;
        private String liveStartTimePlayBack;
        private String nickname;
        private String noticeTheTime;
        private String roomId;
        private String roomName;
        private String watchNum;

        public String getAvatar() {
            return avatar;
        }

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getLiveId() {
            return liveId;
        }

        public String getLiveStartTimePlayBack() {
            return liveStartTimePlayBack;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNoticeTheTime() {
            return noticeTheTime;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getWatchNum() {
            return watchNum;
        }

        public boolean isFirstItem() {
            return firstItem;
        }

        public boolean isLastItem() {
            return lastItem;
        }

        public void setFirstItem(boolean firstItem) {
            this.firstItem = firstItem;
        }

        public void setLastItem(boolean lastItem) {
            this.lastItem = lastItem;
        }
    }
}
