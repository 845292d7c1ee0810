/*
 * Carries one QddAddressListBean.AddressInfo record, held by reference from construction; the
 * setter can swap it, and the getter returns whatever is currently held.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.QddAddressListBean;

public class ModifyQddAddress4OrderListEvent {
    private QddAddressListBean.AddressInfo addressInfo;

    public ModifyQddAddress4OrderListEvent(QddAddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public QddAddressListBean.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(QddAddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
