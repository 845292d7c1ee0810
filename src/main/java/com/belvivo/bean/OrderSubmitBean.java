/*
 * Holds an order-submission payload in three parts: a cart order record, a set of payment-channel
 * switches and an integer foreign-product marker. The class has no logic of its own. Callers fill
 * and read it through plain getters and setters, and each part stays null or 0 until set. The
 * outer class and both nested classes implement Serializable, so a whole instance can go through
 * Java serialization. Money and time values in the order record are kept as strings, with no
 * parsing or checks here.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class OrderSubmitBean implements Serializable {

    /**
     * Starts null and nothing here creates it, so callers must set it before reading any order
     * field through it.
     */
    private CartOrderPOBean cartOrderPO;
    /**
     * Typed as the nested OrderSubmitBean.PayChanelBean, not the top-level
     * com.belvivo.bean.PayChanelBean. Inside this class the member class shadows the package class
     * of the same name, so passing the top-level type to setPayChanel will not compile.
     */
    private PayChanelBean payChanel;
    /**
     * A plain int that defaults to 0. No values are named or checked here, so any integer a caller
     * stores is kept as it is.
     */
    private int isForeignProduct;

    public int getIsForeignProduct() {
        return isForeignProduct;
    }

    public void setIsForeignProduct(int isForeignProduct) {
        this.isForeignProduct = isForeignProduct;
    }

    public CartOrderPOBean getCartOrderPO() {
        return cartOrderPO;
    }

    public void setCartOrderPO(CartOrderPOBean cartOrderPO) {
        this.cartOrderPO = cartOrderPO;
    }

    public PayChanelBean getPayChanel() {
        return payChanel;
    }

    public void setPayChanel(PayChanelBean payChanel) {
        this.payChanel = payChanel;
    }

    /**
     * Order record in which every field is a String, including prices, times and the coupon
     * amount. Any arithmetic needs parsing by the caller, and a field left unset stays null.
     */
    public static class CartOrderPOBean implements Serializable {
        private String goodsPrice;//商品原价
        private String id;

        private String cartOrderSn;
        /**
         * couponId and couponPrice are independent strings. Nothing ties a price to an id, so
         * either one can be set without the other.
         */
        private String couponId;
        private String couponPrice;
        private String memberId;
        private String payStatus;
        private String payTime;
        private String payType;

        /**
         * outTradeNo, clientIp and latePayTime are only stored and returned; this class does no
         * formatting or validation on them.
         */
        private String outTradeNo;
        private String clientIp;
        private String latePayTime;

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCartOrderSn() {
            return cartOrderSn;
        }

        public void setCartOrderSn(String cartOrderSn) {
            this.cartOrderSn = cartOrderSn;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getClientIp() {
            return clientIp;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
        }

        public String getLatePayTime() {
            return latePayTime;
        }

        public void setLatePayTime(String latePayTime) {
            this.latePayTime = latePayTime;
        }
    }

    /**
     * Has the same fourteen boolean fields, under the same names, as
     * com.belvivo.bean.PayChanelBean.PayChanelInfo. It is still a separate type, so one cannot be
     * assigned to the other, and values must be copied flag by flag. Every flag defaults to false.
     */
    public static class PayChanelBean implements Serializable {

        /**
         * Setters keep the upper-case field names (setYJG_GIFT_CONSUMPTION), but getters use
         * mixed-case forms (isYjgGiftConsumption). Each flag's getter and setter therefore
         * describe differently named bean properties.
         */
        private boolean YJG_GIFT_CONSUMPTION;
        private boolean YJG_CONSUMPTION_COUPON;
        private boolean YJG_CONSUMPTION_POINTS;
        private boolean YJG_FOREIGN_CONSUMPTION_COUPON;
        private boolean YJG_CONSUMPTION_GOLD;
        private boolean YJG_FOREIGN_CONSUMPTION_POINTS;
        private boolean YJG_FOREIGN_CONSUMPTION_GOLD;
        private boolean WX;
        private boolean CARGO;
        private boolean ZFB;
        private boolean BONUS;
        private boolean NEW_RETAIL;
        private boolean INTEGRAL_CATEGORY;
        private boolean NEW_BAG;

        /**
         * isNewRetail reads NEW_RETAIL, and its setter is setNEW_RETAIL further down. When tracing
         * a flag, search by field name rather than by getter name.
         */
        public boolean isNewRetail() {
            return NEW_RETAIL;
        }

        public boolean isWX() {
            return WX;
        }

        public boolean isCARGO() {
            return CARGO;
        }

        public boolean isZFB() {
            return ZFB;
        }

        public boolean isBonus() {
            return BONUS;
        }

        public void setWX(boolean WX) {
            this.WX = WX;
        }

        public void setCARGO(boolean CARGO) {
            this.CARGO = CARGO;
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

        public boolean isYjgConsumptionPoints() {
            return YJG_CONSUMPTION_POINTS;
        }

        public boolean isYjgForeignConsumptionPoints() {
            return YJG_FOREIGN_CONSUMPTION_POINTS;
        }

        public void setYJG_FOREIGN_CONSUMPTION_POINTS(boolean YJG_FOREIGN_CONSUMPTION_POINTS) {
            this.YJG_FOREIGN_CONSUMPTION_POINTS = YJG_FOREIGN_CONSUMPTION_POINTS;
        }

        public void setYJG_CONSUMPTION_POINTS(boolean YJG_CONSUMPTION_POINTS) {
            this.YJG_CONSUMPTION_POINTS = YJG_CONSUMPTION_POINTS;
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

        public boolean isYjgGiftConsumption() {
            return YJG_GIFT_CONSUMPTION;
        }

        public void setYJG_GIFT_CONSUMPTION(boolean YJG_GIFT_CONSUMPTION) {
            this.YJG_GIFT_CONSUMPTION = YJG_GIFT_CONSUMPTION;
        }

        public void setYJG_CONSUMPTION_COUPON(boolean YJG_CONSUMPTION_COUPON) {
            this.YJG_CONSUMPTION_COUPON = YJG_CONSUMPTION_COUPON;
        }

        public boolean isYjgForeignConsumptionCoupon() {
            return YJG_FOREIGN_CONSUMPTION_COUPON;
        }

        public void setYJG_FOREIGN_CONSUMPTION_COUPON(boolean YJG_FOREIGN_CONSUMPTION_COUPON) {
            this.YJG_FOREIGN_CONSUMPTION_COUPON = YJG_FOREIGN_CONSUMPTION_COUPON;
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

        /**
         * NEW_BAG is exposed as the Handbag property. isHandbag and setHandbag are its only
         * accessors, and no other flag's accessors depart this far from its field name.
         */
        public boolean isHandbag() {
            return NEW_BAG;
        }

        public void setHandbag(boolean handbag) {
            NEW_BAG = handbag;
        }
    }
}
