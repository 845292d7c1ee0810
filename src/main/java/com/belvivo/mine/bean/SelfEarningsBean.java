/*
 * A serializable response for personal earnings, holding a code, a message and a data object with
 * three amounts: earnings already credited to the wallet, earnings not yet credited, and last
 * month's earnings. The amounts are decimal strings such as "1483.23" and are never parsed in this
 * class.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class SelfEarningsBean implements Serializable {


    /**
     * code : 0
     * msg : 请求成功
     * data : {"inWalletsEarnings":"1483.23","noInWalletsEarnings":"232322.23","lastMouthEarnings":"2332323233.90"}
     */

    private int code;
    /**
     * Message that comes with the code.
     */
    private String msg;
    /**
     * Stays null until it is set.
     */
    private SelfEarningsInfo data;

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

    public SelfEarningsInfo getData() {
        return data;
    }

    public void setData(SelfEarningsInfo data) {
        this.data = data;
    }

    /**
     * Amounts such as "2332323233.90" go beyond the int range once the decimals are removed, so
     * parsing needs a double or a BigDecimal.
     */
    public static class SelfEarningsInfo implements Serializable{
        /**
         * inWalletsEarnings : 1483.23
         * noInWalletsEarnings : 232322.23
         * lastMouthEarnings : 2332323233.90
         */

        private String inWalletsEarnings;       //已计入钱包
        private String noInWalletsEarnings;     //暂不计入钱包
        private String lastMouthEarnings;       //上月收益

        public String getInWalletsEarnings() {
            return inWalletsEarnings;
        }

        public void setInWalletsEarnings(String inWalletsEarnings) {
            this.inWalletsEarnings = inWalletsEarnings;
        }

        public String getLastMouthEarnings() {
            return lastMouthEarnings;
        }

        public void setLastMouthEarnings(String lastMouthEarnings) {
            this.lastMouthEarnings = lastMouthEarnings;
        }

        public String getNoInWalletsEarnings() {
            return noInWalletsEarnings;
        }

        public void setNoInWalletsEarnings(String noInWalletsEarnings) {
            this.noInWalletsEarnings = noInWalletsEarnings;
        }
    }
}
