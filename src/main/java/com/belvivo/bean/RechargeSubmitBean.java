/*
 * Response to a submission: an int code, a message, and a DataBean holding two string ids, flowId
 * and id. data is null until it is set.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class RechargeSubmitBean implements Serializable {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private String flowId;
        private String id;

        public String getFlowId() {
            return flowId;
        }

        public String getId() {
            return id;
        }
    }
}
