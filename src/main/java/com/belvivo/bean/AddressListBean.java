/*
 * Reply envelope for an address list: a status code, a message and a list of AddressInfo entries.
 * The envelope fields have no setters, so only reflection or deserialization fills them.
 * AddressInfo adds setters so an entry can be filled in code, and both classes are Serializable so
 * an entry can travel in an Intent or Bundle.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean implements Serializable {
    private int code;
    private List<AddressInfo> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<AddressInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding or
     * removing a field makes previously serialized entries unreadable.
     */
    public static class AddressInfo implements Serializable {
        private String address;
        private int code;
        private int countryId;
        private String createdAt;
        /**
         * An int, so a reply or caller that never sets it leaves 0.
         */
        private int defaultFlag;
        private String id;
        private String name;
        private String ownerId;
        private String phone;
        private String region;
        private String updatedAt;

        public String getAddress() {
            return address;
        }

        /**
         * countryId has a getter but no setter, so an entry built only through setters keeps
         * countryId at 0.
         */
        public int getCountryId() {
            return countryId;
        }

        public int getDefaultFlag() {
            return defaultFlag;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegion() {
            return region;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDefaultFlag(int defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
