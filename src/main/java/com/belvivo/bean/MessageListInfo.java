/*
 * Holds a page of message records and offers static checks that map a type string to a category.
 * Two checks pass straight to MessageTypeListInfo, and one compares against its commission
 * constant.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class MessageListInfo implements Serializable {
    private List<RecordsBean> records;
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static boolean isActivityNotification(String type) {
        return MessageTypeListInfo.isActivityNotification(type);
    }

    public static boolean isDailyGoods(String type) {
        return MessageTypeListInfo.isDailyGoods(type);
    }

    /**
     * Calls equals on the constant rather than on type, so a null type gives false instead of
     * throwing, provided the constant is set.
     */
    public static boolean isCommission(String type) {
        return MessageTypeListInfo.TYPE_COMMISSION.equals(type);
    }

    public static class RecordsBean implements Serializable {
        private String imgUrl;
        private String message;
        private String startTime;
        private String title;
        /**
         * Raw type text to feed into the static checks above.
         */
        private String typeEntity;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMessage() {
            return message;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeEntity() {
            return typeEntity;
        }
    }
}
