/*
 * Request parameters set only through the four-argument constructor; there are no getters, so
 * password, qty, walletAddress and memberId can be read only through the object's fields.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class YjgDuiHuanParam implements Serializable {
    private String password;
    private String qty;
    private String walletAddress;
    private String memberId;

    public YjgDuiHuanParam() {
    }

    public YjgDuiHuanParam(String password, String qty, String walletAddress, String memberId) {
        this.password = password;
        this.qty = qty;
        this.walletAddress = walletAddress;
        this.memberId = memberId;
    }
}
