/*
 * Response model pairing an int status code with a single string payload in data.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class RetailWalletBean implements Serializable {
    private int code;
    private String data;

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }
}
