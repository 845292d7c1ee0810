/*
 * Passes a chosen bank-list entry as a single BankListBean.BankListInfo value, which can be read
 * and replaced through its accessors.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.BankListBean;

public class ChooseBankListItemEvent {

    /**
     * Held by reference. The constructor and setter store whatever object they get, null included,
     * without copying it.
     */
    private BankListBean.BankListInfo bankListInfo;

    public ChooseBankListItemEvent(BankListBean.BankListInfo bankListInfo) {
        this.bankListInfo = bankListInfo;
    }

    public BankListBean.BankListInfo getBankListInfo() {
        return bankListInfo;
    }

    public void setBankListInfo(BankListBean.BankListInfo bankListInfo) {
        this.bankListInfo = bankListInfo;
    }
}
