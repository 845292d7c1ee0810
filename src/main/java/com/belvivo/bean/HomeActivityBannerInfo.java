/*
 * Holds one banner entry with a cover image, icon data, a skip type and a url.
 */
package com.belvivo.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;

public class HomeActivityBannerInfo extends SimpleBannerInfo implements Serializable {
    private String cover;
    private String iconJson;
    private String skipType;
    private String url;

    public String getCover() {
        return cover;
    }

    public String getIconJson() {
        return iconJson;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The banner library reads this value for the image, so the banner image follows the cover
     * field, and a null cover is passed on as null.
     */
    @Override
    public Object getXBannerUrl() {
        return cover;
    }
}
