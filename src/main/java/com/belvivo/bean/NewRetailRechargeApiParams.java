/*
 * Groups an upgrade flag with integral, setting code and member level strings. Values are fixed at
 * construction, and the empty constructor leaves false and nulls.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class NewRetailRechargeApiParams implements Serializable {
    private boolean upgrade;
    private String integral;
    private String settingCode;
    private String memberLevel;

    public NewRetailRechargeApiParams() {
    }

    /**
     * The three strings share a type, so mixing up their order compiles but sends the wrong
     * values.
     */
    public NewRetailRechargeApiParams(boolean upgrade, String integral, String settingCode, String memberLevel) {
        this.upgrade = upgrade;
        this.integral = integral;
        this.settingCode = settingCode;
        this.memberLevel = memberLevel;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public String getIntegral() {
        return integral;
    }

    public String getSettingCode() {
        return settingCode;
    }

    public String getMemberLevel() {
        return memberLevel;
    }
}
