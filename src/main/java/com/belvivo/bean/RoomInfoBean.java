/*
 * Read-only room summary with room and live ids, a bound product id, cover, theme, status,
 * nickname and level name, all strings.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class RoomInfoBean implements Serializable {
    private String bindingProductId;
    private String cover;
    private String levelName;
    private String liveId;
    private String nickname;
    private String roomId;
    private String roomTheme;
    /**
     * Kept as text, so callers compare it by string value; it is null if never set.
     */
    private String status;

    public String getBindingProductId() {
        return bindingProductId;
    }

    public String getCover() {
        return cover;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomTheme() {
        return roomTheme;
    }

    public String getStatus() {
        return status;
    }
}
