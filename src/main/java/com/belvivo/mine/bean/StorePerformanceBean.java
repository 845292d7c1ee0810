/*
 * A serializable response for store performance, holding a code, a message and a data object with
 * last month's and the current month's amounts, total sales, and today's and yesterday's earnings.
 * Every value is a string, so a figure such as "2332323233.90" is kept unrounded as sent. Nothing
 * here checks the values or relates them to each other, so the total is not computed from the
 * monthly amounts.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class StorePerformanceBean implements Serializable {

    /**
     * code : 0
     * msg : 请求成功
     * data : {"lastMouthAmount":"1230.90","totalSalesAmount":"2332323233.90","currentMouthAmount":"32323233.90","todayEarnings":"112.45","yesterdayEarnings":"12.45"}
     */

    private int code;
    /**
     * Message that comes with the code.
     */
    private String msg;
    /**
     * Stays null until it is set, so callers must check it before reading.
     */
    private StorePerformanceInfo data;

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

    public StorePerformanceInfo getData() {
        return data;
    }

    public void setData(StorePerformanceInfo data) {
        this.data = data;
    }

    /**
     * The five figures are independent fields; this class performs no sum or comparison between
     * them.
     */
    public static class StorePerformanceInfo implements Serializable {
        /**
         * lastMouthAmount : 1230.90
         * totalSalesAmount : 2332323233.90
         * currentMouthAmount : 32323233.90
         * todayEarnings : 112.45
         * yesterdayEarnings : 12.45
         */

        private String lastMouthAmount;
        /**
         * Total sales; in the sample it exceeds the int range, so it needs a long, double or
         * BigDecimal when parsed.
         */
        private String totalSalesAmount;
        private String currentMouthAmount;
        /**
         * Today's and yesterday's earnings come as strings with two decimals, for example "112.45"
         * and "12.45".
         */
        private String todayEarnings;
        private String yesterdayEarnings;

        public String getCurrentMouthAmount() {
            return currentMouthAmount;
        }

        public void setCurrentMouthAmount(String currentMouthAmount) {
            this.currentMouthAmount = currentMouthAmount;
        }

        public String getLastMouthAmount() {
            return lastMouthAmount;
        }

        public void setLastMouthAmount(String lastMouthAmount) {
            this.lastMouthAmount = lastMouthAmount;
        }

        public String getTodayEarnings() {
            return todayEarnings;
        }

        public void setTodayEarnings(String todayEarnings) {
            this.todayEarnings = todayEarnings;
        }

        public String getTotalSalesAmount() {
            return totalSalesAmount;
        }

        public void setTotalSalesAmount(String totalSalesAmount) {
            this.totalSalesAmount = totalSalesAmount;
        }

        public String getYesterdayEarnings() {
            return yesterdayEarnings;
        }

        public void setYesterdayEarnings(String yesterdayEarnings) {
            this.yesterdayEarnings = yesterdayEarnings;
        }
    }
}
