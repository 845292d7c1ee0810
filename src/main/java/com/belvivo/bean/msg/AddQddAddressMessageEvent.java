/*
 * Reports a new address as a success flag plus the address id. Both are set by the constructor and
 * can be replaced through setters.
 */
package com.belvivo.bean.msg;

/**
 * 新增清点点地址
 */
public class AddQddAddressMessageEvent {

    public AddQddAddressMessageEvent(boolean addAddressSuccess, String addrId) {
        this.addAddressSuccess = addAddressSuccess;
        this.addrId = addrId;
    }

    /**
     * These fields are declared after the constructor but have no initializers, so they hold
     * exactly the values the constructor assigns.
     */
    private boolean addAddressSuccess;
    private String addrId;  //  新增的id
    public boolean isAddAddressSuccess() {
        return addAddressSuccess;
    }
    public void setAddAddressSuccess(boolean addAddressSuccess) {
        this.addAddressSuccess = addAddressSuccess;
    }
    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }
}
