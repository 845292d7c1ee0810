/*
 * Wraps a list of records, each pairing an int sort value with the string yjgAccountNumber.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class ShareNodalBean implements Serializable {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO implements Serializable {
        /**
         * Primitive int, so it reads 0 when unset; any ordering by it is left to callers.
         */
        private int sort;
        private String yjgAccountNumber;

        public int getSort() {
            return sort;
        }

        public String getYjgAccountNumber() {
            return yjgAccountNumber;
        }
    }
}
