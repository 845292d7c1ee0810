/*
 * Response wrapper with an int code, a msg and a DataBean holding relationId and specialId;
 * getData returns null unless data was set, so check it before reading either id.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class TaoBaoMemberBean implements Serializable {
    private int code;
    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean implements Serializable {
        private String relationId;
        private String specialId;

        public String getRelationId() {
            return relationId;
        }

        public String getSpecialId() {
            return specialId;
        }
    }
}
