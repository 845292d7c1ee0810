/*
 * Models a member's own account plus the accounts linked under it as children, both using the same
 * nested account type. The outer bean holds one main account and a list of sub-accounts, each
 * filled by setters. Inside the account, flags and ids are ints and timestamps are strings, so
 * numeric values that were never set read as zero rather than null.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class MyChildAccountBean implements Serializable {

    /**
     * mainMembersAccount：我的账号信息
     * subMemberAccountList：多个子账号
     */


    private MainMembersAccountBean mainMembersAccount;
    /**
     * Uses the same type as the main account, so every sub-account carries the full field set. It
     * is null until set, and the getter returns the stored list itself rather than a copy.
     */
    private List<MainMembersAccountBean> subMemberAccountList;

    public MainMembersAccountBean getMainMembersAccount() {
        return mainMembersAccount;
    }

    public void setMainMembersAccount(MainMembersAccountBean mainMembersAccount) {
        this.mainMembersAccount = mainMembersAccount;
    }

    public List<MainMembersAccountBean> getSubMemberAccountList() {
        return subMemberAccountList;
    }

    public void setSubMemberAccountList(List<MainMembersAccountBean> subMemberAccountList) {
        this.subMemberAccountList = subMemberAccountList;
    }

    /**
     * One flat record per account, with no validation or derived values, so whatever a setter
     * receives is stored as is.
     */
    public static class MainMembersAccountBean implements Serializable {

        /**
         * Primitive int, so it reads 0 until a setter runs.
         */
        private int id;
        private String nickname;
        private String avatar;
        private String phone;
        private String password;
        /**
         * Links to other accounts are stored as int ids, here and in referrerId and bindUserId,
         * never as object references. Resolving them needs a separate lookup.
         */
        private int parentId;
        private String sn;
        /**
         * The only floating-point field. Sums of such values can show binary rounding, for example
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double consume;
        private int ancestryDepth;
        private int memberFeeRuleId;
        /**
         * A flag kept as an int rather than a boolean, like isFocus, isNewBuyer and isDerivative.
         * Tests must compare it against a numeric value.
         */
        private int isEnable;
        private int referrerId;
        /**
         * Timestamps stay as the raw strings supplied, with no parsing or format check.
         */
        private String createdAt;
        private String updatedAt;
        /**
         * level and star are plain ints, and the setters enforce no range on them.
         */
        private int level;
        private String address;
        private int newRetailRuleId;
        private int star;
        private int newBagRuleId;
        private int newBagLevelId;
        private int isFocus;
        /**
         * The yjg-prefixed fields form a group: one string account number, a nodal id, and paired
         * star and level-rule ids, each pair having a foreign counterpart.
         */
        private String yjgAccountNumber;
        private int yjgNodalId;
        private int yjgPresidentStar;
        private int yjgForeignPresidentStar;
        private int yjgManagementStar;
        private int yjgForeignManagementStar;
        private int yjgLevelRulesId;
        private int yjgForeignLevelRulesId;
        /**
         * Plain int. No constants are defined here, so the values are not checked.
         */
        private int accountType;
        private int isNewBuyer;  //是否新用户
        /**
         * The country appears twice, as this string code and as the countryId int. Nothing here
         * keeps the two consistent.
         */
        private String countryCode;
        private int isDerivative;
        private int countryId;
        private int bindUserId;


        /**
         * Accessors are pass-through: each getter returns the field as stored, and each setter
         * overwrites it without checks.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * Returns the raw double. Formatting for display is left to the caller.
         */
        public double getConsume() {
            return consume;
        }

        public void setConsume(double consume) {
            this.consume = consume;
        }

        public int getAncestryDepth() {
            return ancestryDepth;
        }

        public void setAncestryDepth(int ancestryDepth) {
            this.ancestryDepth = ancestryDepth;
        }

        public int getMemberFeeRuleId() {
            return memberFeeRuleId;
        }

        public void setMemberFeeRuleId(int memberFeeRuleId) {
            this.memberFeeRuleId = memberFeeRuleId;
        }

        /**
         * Returns the int flag unchanged, so callers decide which value means enabled.
         */
        public int getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public int getReferrerId() {
            return referrerId;
        }

        public void setReferrerId(int referrerId) {
            this.referrerId = referrerId;
        }

        /**
         * Returns the timestamp text exactly as it was set.
         */
        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getNewRetailRuleId() {
            return newRetailRuleId;
        }

        public void setNewRetailRuleId(int newRetailRuleId) {
            this.newRetailRuleId = newRetailRuleId;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getNewBagRuleId() {
            return newBagRuleId;
        }

        public void setNewBagRuleId(int newBagRuleId) {
            this.newBagRuleId = newBagRuleId;
        }

        public int getNewBagLevelId() {
            return newBagLevelId;
        }

        public void setNewBagLevelId(int newBagLevelId) {
            this.newBagLevelId = newBagLevelId;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public String getYjgAccountNumber() {
            return yjgAccountNumber;
        }

        public void setYjgAccountNumber(String yjgAccountNumber) {
            this.yjgAccountNumber = yjgAccountNumber;
        }

        public int getYjgNodalId() {
            return yjgNodalId;
        }

        public void setYjgNodalId(int yjgNodalId) {
            this.yjgNodalId = yjgNodalId;
        }

        public int getYjgPresidentStar() {
            return yjgPresidentStar;
        }

        public void setYjgPresidentStar(int yjgPresidentStar) {
            this.yjgPresidentStar = yjgPresidentStar;
        }

        public int getYjgForeignPresidentStar() {
            return yjgForeignPresidentStar;
        }

        public void setYjgForeignPresidentStar(int yjgForeignPresidentStar) {
            this.yjgForeignPresidentStar = yjgForeignPresidentStar;
        }

        public int getYjgManagementStar() {
            return yjgManagementStar;
        }

        public void setYjgManagementStar(int yjgManagementStar) {
            this.yjgManagementStar = yjgManagementStar;
        }

        public int getYjgForeignManagementStar() {
            return yjgForeignManagementStar;
        }

        public void setYjgForeignManagementStar(int yjgForeignManagementStar) {
            this.yjgForeignManagementStar = yjgForeignManagementStar;
        }

        public int getYjgLevelRulesId() {
            return yjgLevelRulesId;
        }

        public void setYjgLevelRulesId(int yjgLevelRulesId) {
            this.yjgLevelRulesId = yjgLevelRulesId;
        }

        public int getYjgForeignLevelRulesId() {
            return yjgForeignLevelRulesId;
        }

        public void setYjgForeignLevelRulesId(int yjgForeignLevelRulesId) {
            this.yjgForeignLevelRulesId = yjgForeignLevelRulesId;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        /**
         * Follows the same int-flag convention as getIsEnable.
         */
        public int getIsNewBuyer() {
            return isNewBuyer;
        }

        public void setIsNewBuyer(int isNewBuyer) {
            this.isNewBuyer = isNewBuyer;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public int getIsDerivative() {
            return isDerivative;
        }

        public void setIsDerivative(int isDerivative) {
            this.isDerivative = isDerivative;
        }

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        /**
         * Another int id link, which is 0 when never set.
         */
        public int getBindUserId() {
            return bindUserId;
        }

        public void setBindUserId(int bindUserId) {
            this.bindUserId = bindUserId;
        }
    }
}
