/*
 * Holds one ranking entry: an avatar, a nickname and a count, all as Strings read through getters
 * only.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class InviteRankListBean implements Serializable {
    private String avatar;
    private String count;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getCount() {
        return count;
    }

    public String getNickname() {
        return nickname;
    }
}
