/*
 * Carries a code, a referrer serial and an account number as one serializable request object.
 * Callers either pass all three to the constructor or start from the empty constructor and fill
 * them through the setters.
 */
package com.belvivo.bean;

import java.io.Serializable;

/**
 * 注册绑定推荐人用到的参数
 */

public class AddAccountParam implements Serializable {
    private String code;
    private String referrerSn;
    private String yjgAccountNumber;

    public AddAccountParam(String code, String referrerSn, String yjgAccountNumber) {
        this.code = code;
        this.referrerSn = referrerSn;
        this.yjgAccountNumber = yjgAccountNumber;
    }

    /**
     * Leaves all three fields null until the setters run; nothing checks that they are filled
     * before the object is sent.
     */
    public AddAccountParam() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReferrerSn() {
        return referrerSn;
    }

    public void setReferrerSn(String referrerSn) {
        this.referrerSn = referrerSn;
    }

    public String getYjgAccountNumber() {
        return yjgAccountNumber;
    }

    public void setYjgAccountNumber(String yjgAccountNumber) {
        this.yjgAccountNumber = yjgAccountNumber;
    }
}
