/*
 * One page of message records with a String total; each YsyMessageInfo carries a nickname, a
 * phone, a creation time and two order ids.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class YsyMessageBean implements Serializable {
    private List<YsyMessageInfo> records;
    private String total;

    public List<YsyMessageInfo> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class YsyMessageInfo implements Serializable {
        /**
         * Two separate ids are kept, applyOrderInfoDetailId and applyOrderInfoId, so callers must
         * choose the one a follow-up request needs.
         */
        private String applyOrderInfoDetailId;
        private String applyOrderInfoId;
        private String createdAt;
        private String nickname;
        private String phone;

        public String getApplyOrderInfoId() {
            return applyOrderInfoId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getApplyOrderInfoDetailId() {
            return applyOrderInfoDetailId;
        }
    }
}
