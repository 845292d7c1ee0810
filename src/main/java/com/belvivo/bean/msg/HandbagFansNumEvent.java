/*
 * Bundles two counts and a vip flag. count and fansNum are kept as strings, exactly as given, with
 * no numeric parsing or checks, so any text or null passes through unchanged. All three values
 * come from the constructor and each has a getter and a setter.
 */
package com.belvivo.bean.msg;

public class HandbagFansNumEvent {
    private String count;
    private String fansNum;
    private boolean vip;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public HandbagFansNumEvent(String count, String fansNum, boolean vip) {
        this.count = count;
        this.fansNum = fansNum;
        this.vip = vip;
    }
}
