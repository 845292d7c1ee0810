/*
 * Write-only request body pairing an int check flag with the list of item ids it applies to.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class CartSetCheckedParam implements Serializable {
    private int check;
    private List<Long> ids;

    public void setCheck(int check) {
        this.check = check;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
