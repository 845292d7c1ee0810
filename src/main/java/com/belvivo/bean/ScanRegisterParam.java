/*
 * Collects ten values into one parameter object: address, phone, inviter code, country code and
 * id, team and node ids, a derivative marker, a code and a foreign marker. Every field has a
 * getter and setter, but there is only one constructor, which takes all ten values at once.
 * Because a constructor is declared, Java supplies no no-arg constructor. Every field except
 * countryId is a String, so flag-like fields such as isDerivative and isForeign hold text, not
 * booleans.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class ScanRegisterParam implements Serializable{
    private String address;
    private String phone;
    private String referrerSn;//邀请人伊集购定向码
    private String countryCode;
    private String teamId;
    private String yjgNodalId;

    /**
     * isDerivative, code, teamId and yjgNodalId share names with fields of ShareLinkInfo, which
     * start as "" or "0" there. Here they have no defaults and keep whatever the constructor
     * receives, including null.
     */
    private String isDerivative;
    private String code;

    /**
     * The only int field: it cannot hold null, and a caller with no country value must still pass
     * a number.
     */
    private int countryId;

    private String isForeign; //是否境外，1是，其他不是

    public String getIsForeign() {
        return isForeign;
    }

    public void setIsForeign(String isForeign) {
        this.isForeign = isForeign;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsDerivative() {
        return isDerivative;
    }

    public void setIsDerivative(String isDerivative) {
        this.isDerivative = isDerivative;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getYjgNodalId() {
        return yjgNodalId;
    }

    public void setYjgNodalId(String yjgNodalId) {
        this.yjgNodalId = yjgNodalId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getReferrerSn() {
        return referrerSn;
    }

    public void setReferrerSn(String referrerSn) {
        this.referrerSn = referrerSn;
    }

    /**
     * Nine of the ten parameters are Strings, and the order is fixed: address, phone, referrerSn,
     * countryCode, teamId, yjgNodalId, isDerivative, code, countryId, isForeign. Swapping two
     * String arguments still compiles, so check the order at every call site.
     */
    public ScanRegisterParam(String address, String phone, String referrerSn, String countryCode, String teamId, String yjgNodalId, String isDerivative, String code, int countryId,String isForeign) {
        this.address = address;
        this.phone = phone;
        this.referrerSn = referrerSn;
        this.countryCode = countryCode;
        this.teamId = teamId;
        this.yjgNodalId = yjgNodalId;
        this.isDerivative = isDerivative;
        this.code = code;
        this.countryId = countryId;
        this.isForeign = isForeign;
    }
}
