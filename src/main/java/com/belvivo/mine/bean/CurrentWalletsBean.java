/*
 * A serializable response for wallet activity, holding a numeric code, a message and a nested data
 * object with yesterday's and today's sales amounts, order counts and forecast earnings. In the
 * sample above, code 0 comes with a success message. All figures are kept as strings exactly as
 * sent, so a value such as "1240.00" keeps its two decimal places, and a caller must parse it
 * before doing arithmetic.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class CurrentWalletsBean implements Serializable {

    /**
     * code : 0
     * msg : 请求成功
     * data : {"yesterdaySalesAmount":"1240.00","todaySalesAmount":"10240.00","yesterdayOrderCount":"60","todayOrderCount":"70","yesterdayForecastEarnings":"110.40","todayForecastEarnings":"130.40"}
     */

    private int code;
    /**
     * Text that comes with the code; in the sample it is a request-succeeded message.
     */
    private String msg;
    /**
     * Holds the figures; it is null until setData is called or the field is filled.
     */
    private CurrentWalletsInfo data;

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

    public CurrentWalletsInfo getData() {
        return data;
    }

    public void setData(CurrentWalletsInfo data) {
        this.data = data;
    }

    /**
     * Pairs each metric for yesterday and today, for example sales of 1240.00 against 10240.00 in
     * the sample.
     */
    public static class CurrentWalletsInfo implements Serializable {
        /**
         * yesterdaySalesAmount : 1240.00
         * todaySalesAmount : 10240.00
         * yesterdayOrderCount : 60
         * todayOrderCount : 70
         * yesterdayForecastEarnings : 110.40
         * todayForecastEarnings : 130.40
         */


        private String yesterdaySalesAmount;
        /**
         * Amounts are strings, so a number with no decimal part stays exactly as the sender wrote
         * it.
         */
        private String todaySalesAmount;
        /**
         * Order counts are also strings, for example "60"; they need Integer parsing before any
         * comparison.
         */
        private String yesterdayOrderCount;
        private String todayOrderCount;
        /**
         * Any getter returns null for a field that was never set, so callers must check before
         * parsing.
         */
        private String yesterdayForecastEarnings;
        private String todayForecastEarnings;

        public String getTodayForecastEarnings() {
            return todayForecastEarnings;
        }

        public void setTodayForecastEarnings(String todayForecastEarnings) {
            this.todayForecastEarnings = todayForecastEarnings;
        }

        public String getTodayOrderCount() {
            return todayOrderCount;
        }

        public void setTodayOrderCount(String todayOrderCount) {
            this.todayOrderCount = todayOrderCount;
        }

        public String getTodaySalesAmount() {
            return todaySalesAmount;
        }

        public void setTodaySalesAmount(String todaySalesAmount) {
            this.todaySalesAmount = todaySalesAmount;
        }

        public String getYesterdayForecastEarnings() {
            return yesterdayForecastEarnings;
        }

        public void setYesterdayForecastEarnings(String yesterdayForecastEarnings) {
            this.yesterdayForecastEarnings = yesterdayForecastEarnings;
        }

        public String getYesterdayOrderCount() {
            return yesterdayOrderCount;
        }

        public void setYesterdayOrderCount(String yesterdayOrderCount) {
            this.yesterdayOrderCount = yesterdayOrderCount;
        }

        public String getYesterdaySalesAmount() {
            return yesterdaySalesAmount;
        }

        public void setYesterdaySalesAmount(String yesterdaySalesAmount) {
            this.yesterdaySalesAmount = yesterdaySalesAmount;
        }
    }
}
