/*
 * One page of income records with a String total; each YjgIncomeInfo carries amount, stockAmount,
 * operateType and createdAt, all Strings. getRecords returns null, not an empty list, when no
 * records were set, so any loop over it needs a null check.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class YjgIncomeBean implements Serializable {
    private List<YjgIncomeInfo> records;
    private String total;

    public List<YjgIncomeInfo> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class YjgIncomeInfo implements Serializable {
        private String amount;
        private String createdAt;
        private String operateType;
        private String stockAmount;

        public String getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getOperateType() {
            return operateType;
        }

        public String getStockAmount() {
            return stockAmount;
        }
    }
}
