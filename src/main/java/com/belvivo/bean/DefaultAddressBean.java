/*
 * Response wrapper holding a code and message around one address record. The record has id, owner,
 * name, phone, region, address and timestamps, plus an int defaultFlag and its own int code.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class DefaultAddressBean implements Serializable {
    /**
     * Outer response status, distinct from the address record's field of the same name.
     */
    private int code;
    /**
     * Null unless populated, so check it before calling its getters.
     */
    private DefaultAddressInfo data;
    private String msg;

    public DefaultAddressInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public static class DefaultAddressInfo implements Serializable {
        private String address;
        /**
         * Separate from the outer response code even though both are named code, and both default
         * to 0 when absent.
         */
        private int code;
        private String createdAt;
        /**
         * An int that is 0 when absent; the class gives no meaning to any particular value.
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

        public int getCode() {
            return code;
        }

        public String getCreatedAt() {
            return createdAt;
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

        public String getOwnerId() {
            return ownerId;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegion() {
            return region;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }
}
