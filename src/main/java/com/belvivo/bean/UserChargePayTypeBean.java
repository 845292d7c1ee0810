package com.belvivo.bean;

import java.io.Serializable;

public class UserChargePayTypeBean implements Serializable {

    /**
     * The two type codes a caller can pass as payType; the constructors do not check that the
     * value is one of them.
     */
    public static final int PAY_TYPE_ZFB = 0;
    public static final int PAY_TYPE_WX = 1;

    private int payType;
    private String name;
    private int logoRes;
    /**
     * The flag is public and also wrapped by isSelected()/setSelected(), so it can be changed
     * directly without the setter.
     */
    public boolean isSelected;

    /**
     * Leaves isSelected at its default of false; use the four-argument form to create an entry
     * that is already selected.
     */
    public UserChargePayTypeBean(int payType, String name, int logoRes) {
        this.payType = payType;
        this.name = name;
        this.logoRes = logoRes;
    }

    public UserChargePayTypeBean(int payType, String name, int logoRes, boolean isSelected) {
        this.payType = payType;
        this.name = name;
        this.logoRes = logoRes;
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public void setLogoRes(int logoRes) {
        this.logoRes = logoRes;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
