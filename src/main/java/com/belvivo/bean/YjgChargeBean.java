/*
 * Holds one qrData String, null unless it is filled from outside this class.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class YjgChargeBean implements Serializable {
    private String qrData;

    public String getQrData() {
        return qrData;
    }
}
