/*
 * Holds a product's id, name and platform as strings, read through getters.
 */
package com.belvivo.bean.msg;

import java.io.Serializable;

public class VideoLinkPrdBean implements Serializable {
    private String prdId;
    private String prdName;
    private String prdPlatform;

    public VideoLinkPrdBean() {
    }

    /**
     * The arguments come as name, id, platform, which is not the field order, so swapping the
     * first two still compiles but stores each value in the other's field.
     */
    public VideoLinkPrdBean(String prdName, String prdId, String prdPlatform) {
        this.prdName = prdName;
        this.prdId = prdId;
        this.prdPlatform = prdPlatform;
    }

    public String getPrdId() {
        return prdId;
    }

    public String getPrdName() {
        return prdName;
    }

    public String getPrdPlatform() {
        return prdPlatform;
    }
}
