/*
 * Request body whose constructors fill different subsets of its fields: a send-code flag with
 * phone and country code, a bank API URL alone, or the card details with or without a verification
 * code. Fields a constructor does not set stay null, and sendCode stays false.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class BindBankParamNew2 implements Serializable {
    private String bankApiUrl;
    private String countryCode;
    private String phone;
    /**
     * Only the three-argument constructor sets this, so every other path leaves it false.
     */
    private boolean sendCode;
    private String bankCardName;
    private String bankCardNo;
    private String bankCode;
    private String bankName;
    private String idNo;
    private String bankBranchName;
    private String phoneCode;

    public BindBankParamNew2() {
    }

    /**
     * Leaves every card field and bankApiUrl null.
     */
    public BindBankParamNew2(boolean sendCode, String phone, String countryCode) {
        this.sendCode = sendCode;
        this.phone = phone;
        this.countryCode = countryCode;
    }

    public BindBankParamNew2(String bankApiUrl) {
        this.bankApiUrl = bankApiUrl;
    }

    /**
     * Same as the eight-argument form, but phoneCode stays null. countryCode and sendCode are
     * never set here.
     */
    public BindBankParamNew2(String bankCardName, String bankCardNo, String bankCode, String bankName, String idNo, String phone, String bankBranchName) {
        this.bankCardName = bankCardName;
        this.bankCardNo = bankCardNo;
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.idNo = idNo;
        this.phone = phone;
        this.bankBranchName = bankBranchName;
    }

    /**
     * The first seven String parameters come in the same order as the seven-argument form, so a
     * misordered argument compiles silently.
     */
    public BindBankParamNew2(String bankCardName, String bankCardNo, String bankCode, String bankName, String idNo, String phone, String bankBranchName, String phoneCode) {
        this.bankCardName = bankCardName;
        this.bankCardNo = bankCardNo;
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.idNo = idNo;
        this.phone = phone;
        this.bankBranchName = bankBranchName;
        this.phoneCode = phoneCode;
    }

    public String getBankApiUrl() {
        return bankApiUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhone() {
        return phone;
    }
}
