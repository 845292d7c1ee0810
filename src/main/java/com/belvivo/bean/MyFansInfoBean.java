/*
 * Holds a page of fan records and a text total. Each record gives member id, nickname, avatar,
 * phone, theme, fee rule id and timestamps, all as read-only strings.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class MyFansInfoBean implements Serializable {
    private List<RecordsDTO> records;
    private String total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsDTO implements Serializable {
        private String avatar;
        /**
         * Timestamps stay as the raw text received. Parse them with the sender's format before
         * comparing, because string order matches time order only for fixed-width formats.
         */
        private String createdAt;
        private String memberFeeRuleId;
        private String memberId;
        private String nickname;
        private String operationTheme;
        private String phone;
        private String updatedAt;

        public String getAvatar() {
            return avatar;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getMemberFeeRuleId() {
            return memberFeeRuleId;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOperationTheme() {
            return operationTheme;
        }

        public String getPhone() {
            return phone;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }
}
