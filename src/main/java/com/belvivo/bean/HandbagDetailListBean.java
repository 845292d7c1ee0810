/*
 * Holds one page of records and a total count. Each record carries seven String fields: two count
 * values paired with totals of the same name, an addOrCut value, a type name and a creation time.
 * All of them are read through getters only.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class HandbagDetailListBean implements Serializable {
    private List<RecordsDTO> records;
    private String total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsDTO implements Serializable {
        private String actualOwnUserNumber;
        /**
         * Kept as raw text; this class does not interpret it, so the caller decides what its
         * values mean.
         */
        private String addOrCut;
        private String createdAt;
        private String historyTypeName;
        private String packageNumber;
        private String totalActualOwnUserNumber;
        private String totalPackageNumber;

        public String getActualOwnUserNumber() {
            return actualOwnUserNumber;
        }

        public String getAddOrCut() {
            return addOrCut;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getHistoryTypeName() {
            return historyTypeName;
        }

        public String getPackageNumber() {
            return packageNumber;
        }

        public String getTotalActualOwnUserNumber() {
            return totalActualOwnUserNumber;
        }

        public String getTotalPackageNumber() {
            return totalPackageNumber;
        }
    }
}
