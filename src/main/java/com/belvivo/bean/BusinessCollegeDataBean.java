/*
 * One page of course records with a total, all read-only; each record carries a cover, id,
 * introduction, name and view count as strings.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessCollegeDataBean implements Serializable {
    private List<RecordsBean> records;
    /**
     * The total is a String rather than a number, so parse it before doing arithmetic or comparing
     * it with the size of records.
     */
    private String total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsBean implements Serializable {
        private String cover;
        private String id;
        private String introduction;
        private String name;
        private String watchNumber;

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getName() {
            return name;
        }

        public String getWatchNumber() {
            return watchNumber;
        }
    }
}
