/*
 * Address-list response with an int code, a message, and a list of AddressInfo entries. Each entry
 * holds a name, phone, region, street address and id as strings.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class QddAddressListBean implements Serializable {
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

    public static class AddressInfo implements Serializable {
        private String address;
        /**
         * Held as an int rather than a boolean, so it reads 0 when unset. Which value marks the
         * default entry is left to callers.
         */
        private int defaultFlag;
        private String id;
        private String name;
        private String phone;
        private String region;

        public String getAddress() {
            return address;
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
    }
}
