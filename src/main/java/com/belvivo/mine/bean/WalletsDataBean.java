/*
 * A serializable response for the wallet summary, holding a code, a message and a data object with
 * the amount, the total earnings and the amount that can be applied for. Each value is a string
 * such as "24563388", which the caller must parse before doing arithmetic.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class WalletsDataBean implements Serializable {

    /**
     * code : 0
     * msg : 请求成功
     * data : {"amount":"24563388","totalEarnings":"285","canApplyAmount":"21"}
     */

    private int code;
    /**
     * Message that comes with the code.
     */
    private String msg;
    /**
     * Stays null until it is set.
     */
    private WalletsDataInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public WalletsDataInfo getData() {
        return data;
    }

    public void setData(WalletsDataInfo data) {
        this.data = data;
    }

    /**
     * The three values are independent strings; nothing checks that canApplyAmount is no greater
     * than amount.
     */
    public static class WalletsDataInfo implements Serializable{
        /**
         * amount : 24563388
         * totalEarnings : 285
         * canApplyAmount : 21
         */

        private String amount;
        private String totalEarnings;
        private String canApplyAmount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTotalEarnings() {
            return totalEarnings;
        }

        public void setTotalEarnings(String totalEarnings) {
            this.totalEarnings = totalEarnings;
        }

        public String getCanApplyAmount() {
            return canApplyAmount;
        }

        public void setCanApplyAmount(String canApplyAmount) {
            this.canApplyAmount = canApplyAmount;
        }
    }
}
