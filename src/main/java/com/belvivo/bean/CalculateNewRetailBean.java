/*
 * Read-only pair of an amount and a count, both kept as unparsed strings.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class CalculateNewRetailBean implements Serializable {
    private String amount;
    private String num;

    public String getAmount() {
        return amount;
    }

    public String getNum() {
        return num;
    }
}
