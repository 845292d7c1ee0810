/*
 * Request parameters holding a wallet address and its password, set together by the two-argument
 * constructor and exposed by no getter.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class YjgQianBaoParam implements Serializable {
    private String walletAddress;
    private String walletAddressPassword;

    public YjgQianBaoParam() {
    }

    public YjgQianBaoParam(String walletAddress, String walletAddressPassword) {
        this.walletAddress = walletAddress;
        this.walletAddressPassword = walletAddressPassword;
    }
}
