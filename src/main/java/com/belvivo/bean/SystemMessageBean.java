/*
 * Read-only system message record with an id, an image, a target URL, a skipType String and
 * iconJson, a raw String that callers must parse themselves.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class SystemMessageBean implements Serializable {
    private String iconJson;
    private String id;
    private String img;
    private String skipType;
    private String url;

    public String getIconJson() {
        return iconJson;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getUrl() {
        return url;
    }
}
