/*
 * Read-only user entry with an avatar, nickname, phone, creation time and a label string. All are
 * exposed only through getters and are null when unset.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class SearchHandbagFansBean implements Serializable {
    private String avatar;
    private String createdAt;
    private String newBagRuleLabel;
    private String nickname;
    private String phone;

    public String getAvatar() {
        return avatar;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getNewBagRuleLabel() {
        return newBagRuleLabel;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }
}
