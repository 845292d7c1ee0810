/*
 * Models a response that carries a message, an integer code and a payload of fourteen boolean
 * switches marking which payment methods or product zones apply. The wrapper only stores what it
 * is given. It neither interprets code nor checks that data is present, so data may be null and
 * callers must test both themselves. PayChanelInfo has the same field names as
 * OrderSubmitBean.PayChanelBean, but the two are distinct types and cannot be assigned to each
 * other, so moving values between them means copying each flag.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class PayChanelBean implements Serializable {

    private String msg;
    /**
     * A plain int that stays 0 until set. This class gives no meaning to any value.
     */
    private int code;
    private PayChanelInfo data;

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

    public PayChanelInfo getData() {
        return data;
    }

    public void setData(PayChanelInfo data) {
        this.data = data;
    }

    /**
     * Every flag defaults to false, so a flag that is never set reads as switched off.
     */
    public static class PayChanelInfo implements Serializable {

        private boolean YJG_GIFT_CONSUMPTION;//一级区/品牌区通用消费分红币
        private boolean YJG_CONSUMPTION_COUPON;
        private boolean YJG_CONSUMPTION_POINTS;//一级区/品牌区积分
        private boolean YJG_FOREIGN_CONSUMPTION_COUPON;//二级区/境外区通用消费分红币
        private boolean YJG_CONSUMPTION_GOLD;
        private boolean YJG_FOREIGN_CONSUMPTION_POINTS;//二级区/境外区积分
        private boolean YJG_FOREIGN_CONSUMPTION_GOLD;
        private boolean WX;//微信
        private boolean CARGO;//货到付款
        private boolean ZFB;//支付宝
        private boolean BONUS;//分红币
        private boolean NEW_RETAIL;//零售品牌区标记
        private boolean INTEGRAL_CATEGORY;//积分商城标记
        private boolean NEW_BAG;//手提袋专区标记

        /**
         * Getters use mixed-case names, such as isBonus for BONUS or isYjgConsumptionCoupon for
         * YJG_CONSUMPTION_COUPON, while setters keep the field name, such as setBONUS. Renaming a
         * field means updating both accessors by hand.
         */
        public boolean isBonus() {
            return BONUS;
        }

        public boolean isNewRetail() {
            return NEW_RETAIL;
        }

        public boolean isWX() {
            return WX;
        }

        public void setWX(boolean WX) {
            this.WX = WX;
        }

        public boolean isCARGO() {
            return CARGO;
        }

        public void setCARGO(boolean CARGO) {
            this.CARGO = CARGO;
        }

        public boolean isZFB() {
            return ZFB;
        }

        public void setZFB(boolean ZFB) {
            this.ZFB = ZFB;
        }

        public void setNEW_RETAIL(boolean NEW_RETAIL) {
            this.NEW_RETAIL = NEW_RETAIL;
        }

        public void setBONUS(boolean BONUS) {
            this.BONUS = BONUS;
        }

        /**
         * NEW_BAG is read through isHandbag and written through setHandbag further down. It is the
         * only flag whose accessors are not a direct form of its field name.
         */
        public boolean isHandbag() {
            return NEW_BAG;
        }

        public boolean isYjgConsumptionPoints() {
            return YJG_CONSUMPTION_POINTS;
        }

        public boolean isYjgForeignConsumptionPoints() {
            return YJG_FOREIGN_CONSUMPTION_POINTS;
        }

        public void setYJG_CONSUMPTION_POINTS(boolean YJG_CONSUMPTION_POINTS) {
            this.YJG_CONSUMPTION_POINTS = YJG_CONSUMPTION_POINTS;
        }

        public void setYJG_FOREIGN_CONSUMPTION_POINTS(boolean YJG_FOREIGN_CONSUMPTION_POINTS) {
            this.YJG_FOREIGN_CONSUMPTION_POINTS = YJG_FOREIGN_CONSUMPTION_POINTS;
        }

        public boolean isIntegralCategory() {
            return INTEGRAL_CATEGORY;
        }

        public void setINTEGRAL_CATEGORY(boolean INTEGRAL_CATEGORY) {
            this.INTEGRAL_CATEGORY = INTEGRAL_CATEGORY;
        }

        public boolean isYjgConsumptionCoupon() {
            return YJG_CONSUMPTION_COUPON;
        }

        public boolean isYjgForeignConsumptionCoupon() {
            return YJG_FOREIGN_CONSUMPTION_COUPON;
        }

        public void setYJG_FOREIGN_CONSUMPTION_COUPON(boolean YJG_FOREIGN_CONSUMPTION_COUPON) {
            this.YJG_FOREIGN_CONSUMPTION_COUPON = YJG_FOREIGN_CONSUMPTION_COUPON;
        }

        public void setYJG_CONSUMPTION_COUPON(boolean YJG_CONSUMPTION_COUPON) {
            this.YJG_CONSUMPTION_COUPON = YJG_CONSUMPTION_COUPON;
        }

        public boolean isYjgGiftConsumption() {
            return YJG_GIFT_CONSUMPTION;
        }

        public void setYJG_GIFT_CONSUMPTION(boolean YJG_GIFT_CONSUMPTION) {
            this.YJG_GIFT_CONSUMPTION = YJG_GIFT_CONSUMPTION;
        }

        public boolean isYjgConsumptionGold() {
            return YJG_CONSUMPTION_GOLD;
        }

        public boolean isYjgForeignConsumptionGold() {
            return YJG_FOREIGN_CONSUMPTION_GOLD;
        }

        public void setYJG_FOREIGN_CONSUMPTION_GOLD(boolean YJG_FOREIGN_CONSUMPTION_GOLD) {
            this.YJG_FOREIGN_CONSUMPTION_GOLD = YJG_FOREIGN_CONSUMPTION_GOLD;
        }

        public void setYJG_CONSUMPTION_GOLD(boolean YJG_CONSUMPTION_GOLD) {
            this.YJG_CONSUMPTION_GOLD = YJG_CONSUMPTION_GOLD;
        }

        public void setHandbag(boolean handbag) {
            NEW_BAG = handbag;
        }
    }
}
