/*
 * Holds an amount String and feesIdList, an array of boxed Integers whose elements may be null.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class YjgShowBean implements Serializable {
    private String amount;
    private Integer[] feesIdList;

    public String getAmount() {
        return amount;
    }

    public Integer[] getFeesIdList() {
        return feesIdList;
    }
}
