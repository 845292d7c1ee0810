package com.belvivo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class YjgFansListBean implements Serializable {


    /**
     * 粉丝列表
     */
    @SerializedName("records")
    private List<YjgFansListResponseDTOSDTO> yjgFansListResponseDTOS;
    /**
     * 当前页
     */
    @SerializedName("current")
    private int current;
    /**
     * 总条数
     */
    @SerializedName("total")
    private String total;
    /**
     * 每页数量
     */
    @SerializedName("size")
    private int size;
    /**
     * 总页数
     */
    @SerializedName("pages")
    private int pages;
    /**
     * 累计成功邀请人数
     */
    @SerializedName("totalStatusFans")
    private int totalStatusFans;

    /**
     * 邀请总人数
     */
    @SerializedName("totalFans")
    private String totalFans;

    /**
     * Leaves the list and every String null and every int 0. Gson fills the fields afterwards from
     * the keys named in the annotations, and keys missing from the JSON keep these defaults.
     */
    public YjgFansListBean() {
    }

    /**
     * Sets only the total text and the record list; the paging counters stay 0 and totalFans stays
     * null. total is a String, while current, size, pages and totalStatusFans are ints.
     */
    public YjgFansListBean(String total, List<YjgFansListResponseDTOSDTO> yjgFansListResponseDTOS) {
        this.total = total;
        this.yjgFansListResponseDTOS = yjgFansListResponseDTOS;
    }

    public String getTotalFans() {
        return totalFans;
    }

    public void setTotalFans(String totalFans) {
        this.totalFans = totalFans;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotalStatusFans() {
        return totalStatusFans;
    }

    public void setTotalStatusFans(int totalStatusFans) {
        this.totalStatusFans = totalStatusFans;
    }

    /**
     * Returns the list decoded from the JSON "records" key, or null if that key was absent and
     * nothing was set. The stored list itself is returned, so changes made through it affect this
     * bean.
     */
    public List<YjgFansListResponseDTOSDTO> getRecords() {
        return yjgFansListResponseDTOS;
    }

    /**
     * The setter name follows the field, not the getter, so the accessor pair is getRecords() and
     * setYjgFansListResponseDTOS().
     */
    public void setYjgFansListResponseDTOS(List<YjgFansListResponseDTOSDTO> yjgFansListResponseDTOS) {
        this.yjgFansListResponseDTOS = yjgFansListResponseDTOS;
    }

    /**
     * One fan entry. It implements Serializable too, which Java serialization of the outer bean
     * needs for the elements of its list.
     */
    public static class YjgFansListResponseDTOSDTO implements Serializable {
        /**
         * 昵称
         */
        @SerializedName("nickname")
        private String nickname;
        public boolean isSelected;
        /**
         * 手机号
         */
        @SerializedName("phone")
        private String phone;
        /**
         * 创建时间
         */
        @SerializedName("createdAt")
        private String createdAt;
        /**
         * 是否充值
         */
        @SerializedName("hasRecharge")
        private int hasRecharge;

        /**
         * The timestamps are Strings and are kept exactly as received, with no date parsing.
         */
        @SerializedName("updatedAt")
        private String updatedAt;
        @SerializedName("yjgRuleId")
        private int yjgRuleId;
        /**
         * Bound to JSON key "yjgLevelRulesId" but exposed as getYjgLevelId()/setYjgLevelId(),
         * names that match neither the key nor the field.
         */
        @SerializedName("yjgLevelRulesId")
        private int yjgLevelRulesId;
        /**
         * 用户头像
         */
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("id")
        private String id;
        /**
         * 账号
         */
        @SerializedName("yjgAccountNumber")
        private String yjgAccountNumber;
        /**
         * 粉丝等级规则名称
         */
        @SerializedName("yjgLevelRulesLabel")
        private String yjgRuleLabel;

        /**
         * hasRecharge, yjgRuleId and yjgLevelRulesId are ints, so a missing key leaves them at 0,
         * which cannot be told apart from a 0 actually sent.
         */
        public YjgFansListResponseDTOSDTO() {
        }

        /**
         * 粉丝等级规则名称（foreign）
         */
        @SerializedName("yjgForeignLevelRulesLabel")
        private String yjgRuleLabelWorld;

        /**
         * Parameter order is nickname, phone, rule label, createdAt, avatar, which differs from
         * field order. The remaining fields, including id, keep their defaults.
         */
        public YjgFansListResponseDTOSDTO(String nickname, String phone, String yjgRuleLabel, String createdAt, String avatar) {
            this.nickname = nickname;
            this.phone = phone;
            this.yjgRuleLabel = yjgRuleLabel;
            this.createdAt = createdAt;
            this.avatar = avatar;
        }

        public String getYjgAccountNumber() {
            return yjgAccountNumber;
        }

        public void setYjgAccountNumber(String yjgAccountNumber) {
            this.yjgAccountNumber = yjgAccountNumber;
        }

        /**
         * Turns a null id into an empty string, so callers can compare or concatenate without a
         * null check. It is the only getter in this file that substitutes a value.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public int getYjgRuleId() {
            return yjgRuleId;
        }

        public void setYjgRuleId(int yjgRuleId) {
            this.yjgRuleId = yjgRuleId;
        }

        public int getYjgLevelId() {
            return yjgLevelRulesId;
        }

        public void setYjgLevelId(int yjgLevelRulesId) {
            this.yjgLevelRulesId = yjgLevelRulesId;
        }

        public int getHasRecharge() {
            return hasRecharge;
        }

        public void setHasRecharge(int hasRecharge) {
            this.hasRecharge = hasRecharge;
        }

        /**
         * Holds the value of JSON key "yjgLevelRulesLabel", not of a key with this name.
         * getYjgRuleLabelWorld below reads "yjgForeignLevelRulesLabel" the same way.
         */
        public String getYjgRuleLabel() {
            return yjgRuleLabel;
        }

        public void setYjgRuleLabel(String yjgRuleLabel) {
            this.yjgRuleLabel = yjgRuleLabel;
        }

        public String getYjgRuleLabelWorld() {
            return yjgRuleLabelWorld;
        }

        public void setYjgRuleLabelWorld(String yjgRuleLabelWorld) {
            this.yjgRuleLabelWorld = yjgRuleLabelWorld;
        }
    }
}
