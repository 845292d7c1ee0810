/*
 * Holds red packet history records, each with amount, creation time, operation type and an
 * addOrCut value. All are strings the class never assigns.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class RedPacketListBean implements Serializable {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private String addOrCut;
        /**
         * amount and createdAt are plain strings, so no numeric or date parsing happens here.
         */
        private String amount;
        private String createdAt;
        private String operateType;

        public String getAddOrCut() {
            return addOrCut;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getOperateType() {
            return operateType;
        }
    }
}
