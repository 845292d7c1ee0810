/*
 * Holds one page of entries as records plus a total kept as text; each record carries an id, a
 * title, a main image and the poster's avatar and nickname, read only through getters.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class SeedingListBean implements Serializable {
    private List<RecordsBean> records;
    /**
     * total is a string and is not checked against records.size() here.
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
        private String id;
        private String mainImg;
        private String nickname;
        private String title;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }
    }
}
