/*
 * Holds two optional person records, a supervisor and a node man, each with an account number,
 * nickname and avatar. The two nested classes have the same shape but are separate types, so
 * values of one cannot be assigned to the other. Each @SerializedName value equals its field name
 * and pins the JSON key, so renaming a Java field does not change the key it reads.
 */
package com.belvivo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * CloudsBuyWdgxListBean
 */
public class CloudsBuyWdgxListBean implements Serializable {

    /**
     * Null when the response has no such record; callers must check before reading its fields.
     */
    @SerializedName("yjgSupervisorResponseDTO")
    private SupervisorResponseDTO yjgSupervisorResponseDTO;
    /**
     * Same null rule as the supervisor record above.
     */
    @SerializedName("yjgNodeManResponseDTO")
    private NodeManResponseDTO yjgNodeManResponseDTO;

    public SupervisorResponseDTO getYjgSupervisorResponseDTO() {
        return yjgSupervisorResponseDTO;
    }

    public void setYjgSupervisorResponseDTO(SupervisorResponseDTO yjgSupervisorResponseDTO) {
        this.yjgSupervisorResponseDTO = yjgSupervisorResponseDTO;
    }

    public NodeManResponseDTO getYjgNodeManResponseDTO() {
        return yjgNodeManResponseDTO;
    }

    public void setYjgNodeManResponseDTO(NodeManResponseDTO yjgNodeManResponseDTO) {
        this.yjgNodeManResponseDTO = yjgNodeManResponseDTO;
    }

    /**
     * Static nested, so it can be created without an outer instance; every field is a plain string
     * with no defaults.
     */
    public static class SupervisorResponseDTO implements Serializable {

        /**
         * Stays a string, so account numbers keep any leading zeros.
         */
        @SerializedName("yjgAccountNumber")
        private String yjgAccountNumber;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;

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
    }

    /**
     * Same fields and keys as SupervisorResponseDTO, but a distinct type for the node man record.
     */
    public static class NodeManResponseDTO implements Serializable {

        @SerializedName("yjgAccountNumber")
        private String yjgAccountNumber;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;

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
    }
}
