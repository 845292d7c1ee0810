/*
 * A serializable response for order counts, holding a code, a message and a data object with four
 * order-status counts. Each count is a string, such as "80" for orders awaiting payment in the
 * sample, so a caller must parse it before doing arithmetic or comparisons.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

/**
 * 我的中心 顶部订单类型
 */
public class OrderNumberBean implements Serializable {

    /**
     * code : 0
     * msg : 请求成功
     * data : {"waitForReceiving":"2","waitForEvaluate":"11","waitForPayment":"80","waitForDeliver":"40"}
     */

    private int code;
    /**
     * Message that comes with the code.
     */
    private String msg;
    /**
     * Stays null until it is set, so callers must check it before reading any count.
     */
    private OrderNumberInfo data;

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

    public OrderNumberInfo getData() {
        return data;
    }

    public void setData(OrderNumberInfo data) {
        this.data = data;
    }

    /**
     * Each field holds one status count, kept as text.
     */
    public static class OrderNumberInfo implements Serializable{
        /**
         * waitForReceiving : 2
         * waitForEvaluate : 11
         * waitForPayment : 80
         * waitForDeliver : 40
         */

        private String waitForReceiving;    //待接单
        private String waitForEvaluate;     //待评价
        private String waitForPayment;      //待付款
        private String waitForDeliver;      //待发货

        public String getWaitForReceiving() {
            return waitForReceiving;
        }

        public void setWaitForReceiving(String waitForReceiving) {
            this.waitForReceiving = waitForReceiving;
        }

        public String getWaitForEvaluate() {
            return waitForEvaluate;
        }

        public void setWaitForEvaluate(String waitForEvaluate) {
            this.waitForEvaluate = waitForEvaluate;
        }

        public String getWaitForPayment() {
            return waitForPayment;
        }

        public void setWaitForPayment(String waitForPayment) {
            this.waitForPayment = waitForPayment;
        }

        public String getWaitForDeliver() {
            return waitForDeliver;
        }

        public void setWaitForDeliver(String waitForDeliver) {
            this.waitForDeliver = waitForDeliver;
        }
    }
}
