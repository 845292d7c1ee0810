/*
 * One page of ledger records and a total string. Each record carries addOrCut, amount, createdAt,
 * operateType, remark and totalAmount as strings.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class CloudsBuyThqListBean implements Serializable {
    private List<RecordsDTO> records;
    /**
     * A String rather than a number, so parse it before comparing it with records.size().
     */
    private String total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Field for field a copy of the other CloudsBuy records, yet a distinct type, so lists of the
     * two cannot be mixed.
     */
    public static class RecordsDTO implements Serializable {
        private String addOrCut;
        private String amount;
        private String createdAt;
        private String operateType;
        private String remark;
        /**
         * Kept apart from amount and never computed from it here.
         */
        private String totalAmount;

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

        public String getRemark() {
            return remark;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
