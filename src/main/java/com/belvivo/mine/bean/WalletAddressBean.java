/*
 * Response model carrying code and msg at the top, and a single walletAddress string inside data.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;

public class WalletAddressBean implements Serializable {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        /**
         * Null if data holds no address, so callers check before showing it.
         */
        private String walletAddress;

        public String getWalletAddress() {
            return walletAddress;
        }
    }
}
