/*
 * Represents one page of a fan list plus totals, mapped from JSON by Gson through the
 * @SerializedName keys. The paging fields give the current page, page size and page count. The
 * list holds one entry per fan with profile text and rule and level ids and labels. The two
 * convenience constructors fill only a few fields and leave the rest at their defaults, so locally
 * built objects carry less than a parsed response.
 */
package com.belvivo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyFansListBean implements Serializable {


    /**
     * Each key matches its field name, so renaming a Java field keeps the JSON key the same. Only
     * changing the annotation string changes the mapping.
     */
    @SerializedName("current")
    private int current; //当前页
    /**
     * total and totalFans are strings while the paging numbers are ints, so the counts need
     * parsing before arithmetic.
     */
    @SerializedName("total")
    private String total; //总条数
    @SerializedName("size")
    private int size; //每页的数量
    @SerializedName("pages")
    private int pages;
    @SerializedName("totalFans")
    private String totalFans; //粉丝总数
    /**
     * An int, unlike totalFans, so a missing value reads 0.
     */
    @SerializedName("totalStatusFans")
    private int totalStatusFans; //状态粉

    /**
     * Stays null when the key is absent from the JSON. The getter returns the stored list itself.
     */
    @SerializedName("newBagTotalFansListResponseDTOS")
    private List<NewBagTotalFansListResponseDTOSDTO> newBagTotalFansListResponseDTOS;

    public MyFansListBean(){

    }

    /**
     * Sets only total and the list. current, size, pages and totalStatusFans stay 0, and totalFans
     * stays null.
     */
    public MyFansListBean(String total,List<NewBagTotalFansListResponseDTOSDTO> newBagTotalFansListResponseDTOS){
        this.total = total;
        this.newBagTotalFansListResponseDTOS = newBagTotalFansListResponseDTOS;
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

    public List<NewBagTotalFansListResponseDTOSDTO> getNewBagTotalFansListResponseDTOS() {
        return newBagTotalFansListResponseDTOS;
    }

    public void setNewBagTotalFansListResponseDTOS(List<NewBagTotalFansListResponseDTOSDTO> newBagTotalFansListResponseDTOS) {
        this.newBagTotalFansListResponseDTOS = newBagTotalFansListResponseDTOS;
    }

    /**
     * One fan entry, with the rule and level ids held as ints and their labels held as text.
     */
    public static class NewBagTotalFansListResponseDTOSDTO implements Serializable{

        @SerializedName("createdAt")
        private String createdAt;  //注册时间
        @SerializedName("updatedAt")
        private String updatedAt;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("phone")
        private String phone;
        /**
         * These ids default to 0 when the key is missing, since they are primitive ints.
         */
        @SerializedName("newBagRuleId")
        private int newBagRuleId;
        @SerializedName("newBagLevelId")
        private int newBagLevelId;
        @SerializedName("newBagRuleLabel")
        private String newBagRuleLabel;
        @SerializedName("newBagLevelLabel")
        private String newBagLevelLabel;  //状态号

        public NewBagTotalFansListResponseDTOSDTO(){

        }

        /**
         * The parameter order is nickname, phone, rule label, createdAt, avatar, which differs
         * from the field order. updatedAt, both ids and the level label are not set.
         */
        public NewBagTotalFansListResponseDTOSDTO(String nickname,String phone,String newBagRuleLabel,String createdAt,String avatar){
            this.nickname = nickname;
            this.phone = phone;
            this.newBagRuleLabel = newBagRuleLabel;
            this.createdAt = createdAt;
            this.avatar = avatar;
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

        public String getNewBagRuleLabel() {
            return newBagRuleLabel;
        }

        public void setNewBagRuleLabel(String newBagRuleLabel) {
            this.newBagRuleLabel = newBagRuleLabel;
        }

        /**
         * Returns the level label text, which the five-argument constructor leaves null.
         */
        public String getNewBagLevelLabel() {
            return newBagLevelLabel;
        }

        public void setNewBagLevelLabel(String newBagLevelLabel) {
            this.newBagLevelLabel = newBagLevelLabel;
        }
    }



}
