/*
 * One page of records with a String total; each YsyMyDataInfo holds only a productNumber and its
 * createdAt time, both Strings and both null unless filled from outside.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class YsyMyDataBean implements Serializable {
    private List<YsyMyDataInfo> records;
    private String total;

    public List<YsyMyDataInfo> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class YsyMyDataInfo implements Serializable {
        private String createdAt;
        private String productNumber;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getProductNumber() {
            return productNumber;
        }
    }
}
