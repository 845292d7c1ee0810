/*
 * Read-only avatar and nickname pair, both strings, exposed only through getters.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class PusherInfoBean implements Serializable {
    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
