/*
 * Nests a page of live room records under a response code: the outer bean, then data with records
 * and a total, then each record with host, room and count fields as text. Callers walk
 * getData().getRecords(), so either level can be null when the field was absent. Records are
 * read-only except for two position flags.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class LiveRoomListBean implements Serializable {
    private int code;
    /**
     * Null if the response carried no data; check it before calling getRecords.
     */
    private LiveRoomListInfo data;

    public int getCode() {
        return code;
    }

    public LiveRoomListInfo getData() {
        return data;
    }

    public static class LiveRoomListInfo implements Serializable {
        private List<RecordsBean> records;
        /**
         * Total count as text, not a number; parse it before arithmetic.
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
             * These two flags default to false and are the only fields with setters; code that
             * builds a list marks the first and last records itself.
             */
            private boolean firstItem;
            private String id;
            private boolean lastItem;
            /**
             * Like and watch counts are strings, so sorting them as text puts "10" before "9";
             * convert them before comparing.
             */
            private String likeNum;
            private String liveId;
            private String liveRoomId;
            private String liveStartTime;
            private String nickname;
            private String noticeTheTime;
            private String roomId;
            private String roomName;
            /**
             * Status is plain text, and no enum constrains its values here.
             */
            private String roomStatus;
            private String roomTheme;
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

            public String getLikeNum() {
                return likeNum;
            }

            public String getLiveId() {
                return liveId;
            }

            public String getLiveRoomId() {
                return liveRoomId;
            }

            public String getLiveStartTime() {
                return liveStartTime;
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

            public String getRoomStatus() {
                return roomStatus;
            }

            public String getRoomTheme() {
                return roomTheme;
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
}
