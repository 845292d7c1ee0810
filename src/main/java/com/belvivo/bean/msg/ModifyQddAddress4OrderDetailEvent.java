/*
 * Carries one QddAddressListBean.AddressInfo. The constructor stores it by reference, and it can
 * be read or replaced through the getter and setter.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.QddAddressListBean;

public class ModifyQddAddress4OrderDetailEvent {

    private QddAddressListBean.AddressInfo addressInfo;

    public ModifyQddAddress4OrderDetailEvent(QddAddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public QddAddressListBean.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(QddAddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
