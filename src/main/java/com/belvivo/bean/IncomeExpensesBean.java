/*
 * Wraps an integer code with a page of history items. The outer object holds the code and data,
 * and the data holds the records and a total. Each item carries amount, num, sumNum and walletSum
 * values, a type code with its description, a remark, an id and a creation time. Every class
 * implements Serializable and offers getters only.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class IncomeExpensesBean implements Serializable {
    private int code;
    private IncomeExpensesInfo data;

    public int getCode() {
        return code;
    }

    public IncomeExpensesInfo getData() {
        return data;
    }

    public static class IncomeExpensesInfo implements Serializable {
        private List<IncomeExpenseItem> records;
        private String total;

        public List<IncomeExpenseItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class IncomeExpenseItem implements Serializable {
            /**
             * Amounts are Strings; a missing one is null, and parsing it then throws.
             */
            private String amount;
            private String createdAt;
            /**
             * This class does not map codes to text, so a label comes from historyTypeDesc as
             * received.
             */
            private String historyType;
            private String historyTypeDesc;
            private String id;
            private String num;
            private String remark;
            private String sumNum;
            private String walletSum;

            public String getAmount() {
                return amount;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getHistoryType() {
                return historyType;
            }

            public String getHistoryTypeDesc() {
                return historyTypeDesc;
            }

            public String getId() {
                return id;
            }

            public String getNum() {
                return num;
            }

            public String getRemark() {
                return remark;
            }

            public String getSumNum() {
                return sumNum;
            }

            public String getWalletSum() {
                return walletSum;
            }
        }
    }
}
