/*
 * Carries a wallet address; the no-argument constructor leaves it null, so receivers must handle
 * that case.
 */
package com.belvivo.bean.msg;

import java.io.Serializable;

public class RefreshWalletAddress implements Serializable {
    private String walletAddress;

    public RefreshWalletAddress() {
    }

    public RefreshWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }

    public String getWalletAddress() {
        return walletAddress;
    }
}
