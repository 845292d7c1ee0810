/*
 * Holds one nickname; with no setter or constructor, only reflection or deserialization can fill
 * it.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class AccountNumberBean implements Serializable {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
