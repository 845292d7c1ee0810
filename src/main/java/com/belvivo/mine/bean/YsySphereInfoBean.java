/*
 * Read-only reply holding an int code and a nested DataBean; both levels offer only getters, so
 * nothing in this class fills the fields.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class YsySphereInfoBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * amount stays a string as received; orderNumber is an int and reads 0 when unset.
     */
    public static class DataBean implements Serializable {
        private String amount;
        private int orderNumber;

        public String getAmount() {
            return amount;
        }

        public int getOrderNumber() {
            return orderNumber;
        }
    }
}
