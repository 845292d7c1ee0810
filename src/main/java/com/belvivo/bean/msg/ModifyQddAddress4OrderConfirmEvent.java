/*
 * Carries one QddAddressListBean.AddressInfo. The constructor stores it by reference, and it can
 * be read or replaced through the getter and setter.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.QddAddressListBean;

/**
 * 清点点的地址
 */
public class ModifyQddAddress4OrderConfirmEvent {

    private QddAddressListBean.AddressInfo addressInfo;

    public ModifyQddAddress4OrderConfirmEvent(QddAddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public QddAddressListBean.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(QddAddressListBean.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
