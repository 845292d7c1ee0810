/*
 * One page of point records with a String total. Each YsyPointInfo has amount, operateType,
 * addOrCut and createdAt, all Strings left null unless filled from outside, so a display must
 * guard each one before use.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class YsyPointBean implements Serializable {
    private List<YsyPointInfo> records;
    private String total;

    public List<YsyPointInfo> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class YsyPointInfo implements Serializable {
        private String addOrCut;
        private String amount;
        private String createdAt;
        private String operateType;

        public String getAddOrCut() {
            return addOrCut;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getOperateType() {
            return operateType;
        }
    }
}
