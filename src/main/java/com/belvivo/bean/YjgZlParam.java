package com.belvivo.bean;

import java.io.Serializable;

public class YjgZlParam implements Serializable {
    private String memberId;
    private String isForeign;
    /**
     * The array reference is stored and returned as is, so changing an element through the
     * caller's array or the getter's result changes this bean too. Elements are Integer and may be
     * null.
     */
    private Integer[] feesIdList;

    public YjgZlParam() {

    }

    public YjgZlParam(String memberId, String isForeign, Integer[] feesIdList) {
        this.memberId = memberId;
        this.isForeign = isForeign;
        this.feesIdList = feesIdList;
    }

    /**
     * isForeign is a String, not a boolean, so it holds whatever text the caller gives.
     */
    public String getIsForeign() {
        return isForeign;
    }

    public void setIsForeign(String isForeign) {
        this.isForeign = isForeign;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Integer[] getFeesIdList() {
        return feesIdList;
    }

    public void setFeesIdList(Integer[] feesIdList) {
        this.feesIdList = feesIdList;
    }
}
