package com.belvivo.bean;

import java.io.Serializable;

public class YjgUserSjParam implements Serializable {
    private String memberId;
    private String portion;
    private String rechargeMethod;
    private String password;
    private String vercode;
    private String adddata1;

    /**
     * The fourth argument is the password, and vercode and adddata1 stay null. For example, ("m",
     * "10", "r", "pw") sets password to "pw".
     */
    public YjgUserSjParam(String memberId, String portion, String rechargeMethod, String password) {
        this.memberId = memberId;
        this.password = password;
        this.portion = portion;
        this.rechargeMethod = rechargeMethod;
    }

    /**
     * Here the fourth argument is vercode and the fifth is adddata1, while password stays null.
     * Only the argument count separates this from the four-argument form.
     */
    public YjgUserSjParam(String memberId, String portion, String rechargeMethod, String vercode, String adddata1) {
        this.memberId = memberId;
        this.portion = portion;
        this.rechargeMethod = rechargeMethod;
        this.vercode = vercode;
        this.adddata1 = adddata1;
    }

    /**
     * Fills all six fields; password comes before vercode and adddata1 in the argument list.
     */
    public YjgUserSjParam(String memberId, String portion, String rechargeMethod, String password, String vercode, String adddata1) {
        this.memberId = memberId;
        this.portion = portion;
        this.password = password;
        this.rechargeMethod = rechargeMethod;
        this.vercode = vercode;
        this.adddata1 = adddata1;
    }

    public String getAdddata1() {
        return adddata1;
    }

    public void setAdddata1(String adddata1) {
        this.adddata1 = adddata1;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }
}
