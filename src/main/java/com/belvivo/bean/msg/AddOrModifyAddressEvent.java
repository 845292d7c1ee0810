/*
 * Holds the outcome of adding or editing an address: a success flag and an address id. Both come
 * from the constructor and can be changed later through setters. Nothing ties the id to the flag,
 * so a failed outcome may still carry an id, or null.
 */
package com.belvivo.bean.msg;

public class AddOrModifyAddressEvent {

    private boolean addAddressSuccess;
    private String addrId;  //  新增的id

    public AddOrModifyAddressEvent(boolean addAddressSuccess, String addrId) {
        this.addAddressSuccess = addAddressSuccess;
        this.addrId = addrId;
    }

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
