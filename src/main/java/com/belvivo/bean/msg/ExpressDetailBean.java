/*
 * Holds a response envelope with code, msg and a data object; the data object has an address, a
 * courier number, a name and an order number, plus a list of status-and-time entries, all read
 * through getters. The outer data and the inner list share the name data, so getData().getData()
 * reaches the list of entries.
 */
package com.belvivo.bean.msg;

import java.io.Serializable;
import java.util.List;

public class ExpressDetailBean implements Serializable {
    private int code;
    private DataBeanX data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBeanX implements Serializable {
        private String address;
        private String courierNum;
        private List<DataBean> data;
        private String name;
        private String orderSn;

        public String getAddress() {
            return address;
        }

        public String getCourierNum() {
            return courierNum;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public static class DataBean implements Serializable {
            /**
             * status and time are both strings, and nothing here orders the list by time.
             */
            private String status;
            private String time;

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
