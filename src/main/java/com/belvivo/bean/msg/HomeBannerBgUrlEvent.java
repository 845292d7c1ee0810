/*
 * Carries one HomeActBgImagesBean, stored by reference in an m-prefixed field.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.HomeActBgImagesBean;

public class HomeBannerBgUrlEvent {

    private HomeActBgImagesBean mHomeActBgImagesBean;

    public HomeBannerBgUrlEvent(HomeActBgImagesBean mHomeActBgImagesBean) {
        this.mHomeActBgImagesBean = mHomeActBgImagesBean;
    }

    /**
     * This accessor pair drops the field's m prefix from its names. The getter returns the stored
     * object itself.
     */
    public HomeActBgImagesBean getHomeActBgImagesBean() {
        return mHomeActBgImagesBean;
    }

    public void setHomeActBgImagesBean(HomeActBgImagesBean mHomeActBgImagesBean) {
        this.mHomeActBgImagesBean = mHomeActBgImagesBean;
    }
}
