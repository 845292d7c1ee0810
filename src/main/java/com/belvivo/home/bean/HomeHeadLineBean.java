/*
 * Three-string holder with getters only. No code here assigns the fields, so they stay null unless
 * filled from outside.
 */
package com.belvivo.home.bean;

import java.io.Serializable;

public class HomeHeadLineBean implements Serializable {
    private String avatar;
    private String phone;
    private String saveMoney;

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getSaveMoney() {
        return saveMoney;
    }
}
