/*
 * Request object for binding a bank card, holding card, holder, identity-document and contact
 * values as strings, plus adddata1 and vercode. The two-argument constructor fills only adddata1
 * and vercode, while the twelve-argument one fills the card and identity fields; the two sets do
 * not overlap. The no-argument form leaves every field null for the setters to fill. Nothing here
 * checks or formats any value, so callers own validation.
 */
package com.belvivo.bean;

import java.io.Serializable;

/**
 * 绑定银行卡请求参数-新版
 */
public class BindBankParamNew implements Serializable {

    /**
     * Every field stays null until a setter runs.
     */
    public BindBankParamNew() {

    }

    /**
     * Fills only adddata1 and vercode; every card and identity field stays null.
     */
    public BindBankParamNew(String adddata1, String vercode) {
        this.adddata1 = adddata1;
        this.vercode = vercode;
    }

    private String bankAccountName;
    /**
     * createdAt, id, memberId and updatedAt are set by no constructor, only by their setters.
     */
    private String createdAt;
    private String id;
    private String identityNoBeginDate;
    private String identityNoEndDate;
    private String licenceNo;
    private String memberId;
    private String settleAcct;
    private String settleAcctNm;
    private String settleBankNo;
    private String commTel;
    /**
     * Card, date and expiry values are plain strings, so their format is whatever the caller
     * supplies.
     */
    private String cvv2;
    private String validDay;
    private String cdpay;
    private String bankBranchName;
    private String updatedAt;
    private String adddata1;
    private String vercode;

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    /**
     * @param settleAcctNm       姓名
     * @param settleAcct         银行卡号
     * @param settleBankNo       银行卡卡号[选择银行]
     * @param bankAccountName    储蓄卡/信用卡
     * @param licenceNo          身份证号
     * @param commTel            手机号
     */
    public BindBankParamNew(String settleAcctNm, String settleAcct, String settleBankNo, String bankAccountName, String licenceNo, String commTel, String cdpay, String identityNoBeginDate, String identityNoEndDate, String cvv2, String validDay, String bankBranchName) {
        // Sets the twelve given fields, including the six not described in the Javadoc above; id,
        // memberId, createdAt, updatedAt, adddata1 and vercode stay null.
        this.settleAcctNm = settleAcctNm;
        this.settleAcct = settleAcct;
        this.settleBankNo = settleBankNo;
        this.bankAccountName = bankAccountName;
        this.cvv2 = cvv2;
        this.licenceNo = licenceNo;
        this.commTel = commTel;
        // The end date is assigned before the begin date; each goes to its own field, so the order
        // has no effect.
        this.identityNoEndDate = identityNoEndDate;
        this.identityNoBeginDate = identityNoBeginDate;
        this.cdpay = cdpay;
        this.validDay = validDay;
        this.bankBranchName = bankBranchName;
    }

    public String getSettleAcctNm() {
        return settleAcctNm;
    }

    public void setSettleAcctNm(String settleAcctNm) {
        this.settleAcctNm = settleAcctNm;
    }

    public String getSettleAcct() {
        return settleAcct;
    }

    public void setSettleAcct(String settleAcct) {
        this.settleAcct = settleAcct;
    }

    public String getSettleBankNo() {
        return settleBankNo;
    }

    public void setSettleBankNo(String settleBankNo) {
        this.settleBankNo = settleBankNo;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }


    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLicenceNo() {
        return licenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }


    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getAdddata1() {
        return adddata1;
    }

    public void setAdddata1(String adddata1) {
        this.adddata1 = adddata1;
    }

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }

    public String getCommTel() {
        return commTel;
    }

    public void setCommTel(String commTel) {
        this.commTel = commTel;
    }


    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getCdpay() {
        return cdpay;
    }

    public void setCdpay(String cdpay) {
        this.cdpay = cdpay;
    }

    public String getIdentityNoBeginDate() {
        return identityNoBeginDate;
    }

    public void setIdentityNoBeginDate(String identityNoBeginDate) {
        this.identityNoBeginDate = identityNoBeginDate;
    }

    public String getIdentityNoEndDate() {
        return identityNoEndDate;
    }

    public void setIdentityNoEndDate(String identityNoEndDate) {
        this.identityNoEndDate = identityNoEndDate;
    }

    public String getValidDay() {
        return validDay;
    }

    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }
}
