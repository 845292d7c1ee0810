/*
 * Response model whose data holds two string amounts, canApplyAmount and totalEarning; nothing is
 * parsed here.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class WithdrawDepositBalanceBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String canApplyAmount;
        private String totalEarning;

        public String getCanApplyAmount() {
            return canApplyAmount;
        }

        public String getTotalEarning() {
            return totalEarning;
        }
    }
}
