/*
 * Share response: an int code, a message, and a ShareCouponInfo with a title, a description and
 * two URLs, url and webpageUrl. All are strings read through getters.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class ShareCouponBean implements Serializable {
    private int code;
    private ShareCouponInfo data;
    private String msg;

    public int getCode() {
        return code;
    }

    public ShareCouponInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static and Serializable, so it can be created on its own and is serialized along with the
     * outer bean. Its fields stay null when unset.
     */
    public static class ShareCouponInfo implements Serializable {
        private String description;
        private String title;
        private String url;
        private String webpageUrl;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }
    }
}
