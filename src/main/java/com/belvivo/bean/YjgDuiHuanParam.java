package com.belvivo.bean;

import java.io.Serializable;

public class YjgDuiHuanParam implements Serializable {
    private String vipQty;
    private String qty;
    private String walletAddress;
    private String memberId;

    public YjgDuiHuanParam() {
    }

    public YjgDuiHuanParam(String vipQty, String qty, String walletAddress, String memberId) {
        this.vipQty = vipQty;
        this.qty = qty;
        this.walletAddress = walletAddress;
        this.memberId = memberId;
    }
}
