/*
 * Holds a deduction flag and a number, both as strings exactly as set, with plain getters and
 * setters.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class NewRetailIsDeductionBean implements Serializable {

    private String isDeduction;
    private String num;

    public String getIsDeduction() {
        return isDeduction;
    }

    public void setIsDeduction(String isDeduction) {
        this.isDeduction = isDeduction;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
