/*
 * Holds an id, an image url and a room id, all Strings read through getters and never set here.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HomeLivePrdBean implements Serializable {
    private String id;
    private String imgUrl;
    private String roomId;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRoomId() {
        return roomId;
    }
}
