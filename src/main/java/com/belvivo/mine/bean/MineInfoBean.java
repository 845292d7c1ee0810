/*
 * Response model for a member profile, with code and msg at the top and the profile fields in
 * data. accountType is the only int; every other profile field, star included, is a String.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class MineInfoBean implements Serializable {
    private int code;
    private DataBean data;
    /**
     * The server's message text. It sits beside code, so a caller can show it when code is not a
     * success value.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        /**
         * A primitive int that reads 0 when absent; the meaning of each value is not defined here.
         */
        private int accountType;
        private String address;
        private String areaRegister;
        private String avatar;
        private String channelId;
        private String countryId;
        /**
         * Ids here (id, channelId, countryId, referrerId, specialId and the rule ids) are all
         * Strings, so they are compared as text, not as numbers.
         */
        private String id;
        private String levelName;
        private String memberFeeRuleId;
        private String newRetailRuleId;
        private String nickname;
        private String phone;
        private String referrerId;
        private String sn;
        private String specialId;
        /**
         * Unlike the int star fields in CloudsBuyCenterBean, star arrives as a String and is not
         * parsed here.
         */
        private String star;
        private String weChatNum;
        /**
         * Held as a String, so it is kept exactly as sent and no numeric range applies.
         */
        private String yjgAccountNumber;

        public int getAccountType() {
            return accountType;
        }

        public String getAddress() {
            return address;
        }

        public String getAreaRegister() {
            return areaRegister;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getId() {
            return id;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getMemberFeeRuleId() {
            return memberFeeRuleId;
        }

        public String getNewRetailRuleId() {
            return newRetailRuleId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getReferrerId() {
            return referrerId;
        }

        public String getSn() {
            return sn;
        }

        public String getSpecialId() {
            return specialId;
        }

        public String getStar() {
            return star;
        }

        public String getWeChatNum() {
            return weChatNum;
        }

        public String getYjgAccountNumber() {
            return yjgAccountNumber;
        }
    }
}
