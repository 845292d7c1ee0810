/*
 * The reply's data is a single string, readable but never set here.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class AddressPurificationBean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
