/*
 * Response model with an int status code and a nested data object holding one amount as a string,
 * which callers parse if needed.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class CloudsBuyYeBean implements Serializable {
    private int code;
    private CloudsBuyYeInfo data;

    public int getCode() {
        return code;
    }

    public CloudsBuyYeInfo getData() {
        return data;
    }

    public static class CloudsBuyYeInfo implements Serializable {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
