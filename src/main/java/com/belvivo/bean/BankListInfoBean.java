/*
 * Reply envelope for a list of banks, each given as code, id and name. Its nested BankListInfo
 * shares a simple name with BankListBean.BankListInfo but has different fields, so code that uses
 * both must qualify the outer class.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class BankListInfoBean implements Serializable {
    private int code;
    private List<BankListInfo> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<BankListInfo> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class BankListInfo implements Serializable {
        private String code;
        private String id;
        private String name;

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
