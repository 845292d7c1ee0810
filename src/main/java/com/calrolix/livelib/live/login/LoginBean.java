/*
 * A plain data holder for the login answer and its nested member record, with one getter and one
 * setter per field and no other logic. AppMmkvUtils saves and loads it through Gson, which matches
 * JSON keys to these field names. Both classes implement Serializable, so the object can also go
 * through Java serialization. Only member has a starting value; every other field stays null, or 0
 * for accountType, until it is set or read from JSON.
 */
package com.calrolix.livelib.live.login;

import java.io.Serializable;

/**
 * The login answer the server gives and TCUserMgr keeps: the token, the member and the new-bag
 * (shop level) info. A new LoginBean has no token and an empty member.
 */
public class LoginBean implements Serializable {
    /**
     * No field carries a name annotation, so the field names are the JSON keys. Renaming a field
     * loses that value from logins saved earlier.
     */
    private String token;
    private String phone;
    /**
     * Gson builds the bean through the implicit no-arg constructor, so this initializer runs and a
     * saved JSON without a member key still gets an empty member. A JSON member of null, or
     * setMember(null), still leaves it null.
     */
    private MemberBean member = new MemberBean();
    private String newBagRuleId;
    private String newBagRuleLabel;
    private String newBagLevelId;
    private String newBagLevelLabel;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public MemberBean getMember() {
        return member;
    }

    /**
     * This accepts null, and getMember then returns null too.
     */
    public void setMember(MemberBean member) {
        this.member = member;
    }

    public String getNewBagRuleId() {
        return newBagRuleId;
    }

    public void setNewBagRuleId(String newBagRuleId) {
        this.newBagRuleId = newBagRuleId;
    }

    public String getNewBagRuleLabel() {
        return newBagRuleLabel;
    }

    public void setNewBagRuleLabel(String newBagRuleLabel) {
        this.newBagRuleLabel = newBagRuleLabel;
    }

    public String getNewBagLevelId() {
        return newBagLevelId;
    }

    public void setNewBagLevelId(String newBagLevelId) {
        this.newBagLevelId = newBagLevelId;
    }

    public String getNewBagLevelLabel() {
        return newBagLevelLabel;
    }

    public void setNewBagLevelLabel(String newBagLevelLabel) {
        this.newBagLevelLabel = newBagLevelLabel;
    }

    /**
     * The class is static, so it can be created and filled without a LoginBean. It must stay
     * Serializable, or Java serialization of the outer bean fails on this field.
     */
    public static class MemberBean implements Serializable {
        /**
         * No serialVersionUID is declared in either class, so Java serialization derives one from
         * the class shape. Adding or removing fields makes bytes written earlier fail to read
         * back.
         */
        private String id;
        /**
         * This is the only primitive field. When it is absent from the JSON it stays 0, so 0
         * cannot be told apart from a missing value.
         */
        private int accountType;
        private String yjgAccountNumber;
        private String nickname;
        private String avatar;
        private String phone;
        private String address;
        private String weChatNum;
        private String countryId;
        private String sn;
        private String referrerId;
        private String specialId;
        private String channelId;
        private String memberFeeRuleId;
        private String levelName;
        private String levelLabel;
        /**
         * This and isSetUpShop are held as text, not boolean, so they keep whatever string arrives
         * and must be compared as strings.
         */
        private String isFirstShop;
        private String isSetUpShop;
        private String newBagRulesLevelName;
        private String newBagStoreRulesLevelName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getYjgAccountNumber() {
            return yjgAccountNumber;
        }

        public void setYjgAccountNumber(String yjgAccountNumber) {
            this.yjgAccountNumber = yjgAccountNumber;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWeChatNum() {
            return weChatNum;
        }

        public void setWeChatNum(String weChatNum) {
            this.weChatNum = weChatNum;
        }

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getReferrerId() {
            return referrerId;
        }

        public void setReferrerId(String referrerId) {
            this.referrerId = referrerId;
        }

        public String getSpecialId() {
            return specialId;
        }

        public void setSpecialId(String specialId) {
            this.specialId = specialId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getMemberFeeRuleId() {
            return memberFeeRuleId;
        }

        public void setMemberFeeRuleId(String memberFeeRuleId) {
            this.memberFeeRuleId = memberFeeRuleId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getLevelLabel() {
            return levelLabel;
        }

        public void setLevelLabel(String levelLabel) {
            this.levelLabel = levelLabel;
        }

        public String getIsFirstShop() {
            return isFirstShop;
        }

        public void setIsFirstShop(String isFirstShop) {
            this.isFirstShop = isFirstShop;
        }

        public String getIsSetUpShop() {
            return isSetUpShop;
        }

        public void setIsSetUpShop(String isSetUpShop) {
            this.isSetUpShop = isSetUpShop;
        }

        public String getNewBagRulesLevelName() {
            return newBagRulesLevelName;
        }

        public void setNewBagRulesLevelName(String newBagRulesLevelName) {
            this.newBagRulesLevelName = newBagRulesLevelName;
        }

        public String getNewBagStoreRulesLevelName() {
            return newBagStoreRulesLevelName;
        }

        public void setNewBagStoreRulesLevelName(String newBagStoreRulesLevelName) {
            this.newBagStoreRulesLevelName = newBagStoreRulesLevelName;
        }
    }
}
