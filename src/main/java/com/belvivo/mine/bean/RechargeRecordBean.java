/*
 * Response model for recharge records: code and msg at the top, then data holding records and a
 * total. Each RechargeRecordItem carries an amount, a creation time, a flow id, a num value and a
 * remark, all as Strings.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;
import java.util.List;

public class RechargeRecordBean implements Serializable {
    private int code;
    private RechargeRecordInfo data;
    private String msg;

    public int getCode() {
        return code;
    }

    public RechargeRecordInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class RechargeRecordInfo implements Serializable {
        /**
         * Null when the response omits it, so callers check before use.
         */
        private List<RechargeRecordItem> records;
        /**
         * Held as a String and not parsed here.
         */
        private String total;

        public List<RechargeRecordItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class RechargeRecordItem implements Serializable {
            /**
             * Both amount and num are Strings, so arithmetic on them needs parsing by the caller
             * first.
             */
            private String amount;
            private String createdAt;
            private String flowId;
            private String num;
            private String remark;

            public String getAmount() {
                return amount;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getFlowId() {
                return flowId;
            }

            public String getNum() {
                return num;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
