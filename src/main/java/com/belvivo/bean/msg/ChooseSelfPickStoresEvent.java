/*
 * Carries one SelfPickStoresListBean.DataBean, stored in a field called addressInfo.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.SelfPickStoresListBean;

public class ChooseSelfPickStoresEvent {

    private SelfPickStoresListBean.DataBean addressInfo;

    public ChooseSelfPickStoresEvent(SelfPickStoresListBean.DataBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Returns the addressInfo field; this accessor pair is named after the field's type rather
     * than the field itself.
     */
    public SelfPickStoresListBean.DataBean getDataBean() {
        return addressInfo;
    }

    public void setDataBean(SelfPickStoresListBean.DataBean addressInfo) {
        this.addressInfo = addressInfo;
    }
}
