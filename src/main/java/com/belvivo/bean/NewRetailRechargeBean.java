/*
 * Holds a single id string, read through its getter.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class NewRetailRechargeBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
