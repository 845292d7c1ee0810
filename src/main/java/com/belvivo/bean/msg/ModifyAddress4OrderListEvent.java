/*
 * Carries one AddressListBean.AddressInfo, held by reference. The constructor sets it, and the
 * getter and setter allow reading or replacing it.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.AddressListBean;

public class ModifyAddress4OrderListEvent {

    private AddressListBean.AddressInfo addressInfo;

    public ModifyAddress4OrderListEvent(AddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public AddressListBean.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
