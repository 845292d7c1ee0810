package com.belvivo.bean;

import java.io.Serializable;

public class YjgSjSendCodeParam implements Serializable {
    private String memberBanksPaymentId;
    private String memberId;
    private String portion;
    private String rechargeMethod;

    /**
     * With no empty constructor, every instance starts with all four values given. Because all
     * four are Strings, the portion travels as text and the compiler cannot flag arguments passed
     * in the wrong order.
     */
    public YjgSjSendCodeParam(String memberBanksPaymentId, String memberId, String portion, String rechargeMethod) {
        this.memberBanksPaymentId = memberBanksPaymentId;
        this.memberId = memberId;
        this.portion = portion;
        this.rechargeMethod = rechargeMethod;
    }

    public String getMemberBanksPaymentId() {
        return memberBanksPaymentId;
    }

    public void setMemberBanksPaymentId(String memberBanksPaymentId) {
        this.memberBanksPaymentId = memberBanksPaymentId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPortion() {
        return portion;
    }

    public void setPortion(String portion) {
        this.portion = portion;
    }

    public String getRechargeMethod() {
        return rechargeMethod;
    }

    public void setRechargeMethod(String rechargeMethod) {
        this.rechargeMethod = rechargeMethod;
    }
}
