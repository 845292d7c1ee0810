/*
 * Request body for bank card calls, built through one of three constructors that each fill a
 * different set of fields. Only id has a getter.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class BindBankParam implements Serializable {
    private String id;
    private String bankCardName;
    private String bankCardNo;
    private String bankAddress;
    private String openAccount;
    private String bankCode;
    private String bankName;
    private String bankId;
    private String idNo;
    private String memberId;
    private String phoneCode;

    public BindBankParam() {
    }

    /**
     * Sets only id, leaving all ten card fields null.
     */
    public BindBankParam(String id) {
        this.id = id;
    }

    /**
     * Fills every field except id, so id stays null. All ten parameters are Strings, so swapped
     * arguments still compile and land in the wrong fields.
     */
    public BindBankParam(String bankCardName, String bankCardNo, String bankAddress, String openAccount, String bankCode, String bankName, String bankId, String idNo, String memberId, String phoneCode) {
        this.bankCardName = bankCardName;
        this.bankCardNo = bankCardNo;
        this.bankAddress = bankAddress;
        this.openAccount = openAccount;
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.bankId = bankId;
        this.idNo = idNo;
        this.memberId = memberId;
        this.phoneCode = phoneCode;
    }

    public String getId() {
        return id;
    }
}
