/*
 * Wraps an integer code with a nested summary of three earnings figures: all earnings, earnings in
 * account and earnings not in account. The figures are Strings, so summing or comparing them needs
 * parsing, and the data object is null when never set.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class IncomeDetailBean implements Serializable {
    private int code;
    private IncomeDetailInfo data;

    public int getCode() {
        return code;
    }

    public IncomeDetailInfo getData() {
        return data;
    }

    public static class IncomeDetailInfo implements Serializable {
        private String allEarnings;
        private String hasInAccountEarnings;
        private String noInAccountEarnings;

        public String getAllEarnings() {
            return allEarnings;
        }

        public String getHasInAccountEarnings() {
            return hasInAccountEarnings;
        }

        public String getNoInAccountEarnings() {
            return noInAccountEarnings;
        }
    }
}
