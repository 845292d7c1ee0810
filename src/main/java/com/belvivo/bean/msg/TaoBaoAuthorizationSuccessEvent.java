/*
 * Carries one token string, taoBaoAccToken, given at construction and replaceable through its
 * setter; the getter returns it unchanged.
 */
package com.belvivo.bean.msg;

public class TaoBaoAuthorizationSuccessEvent {
    private String taoBaoAccToken;

    public TaoBaoAuthorizationSuccessEvent(String taoBaoAccToken) {
        this.taoBaoAccToken = taoBaoAccToken;
    }

    public String getTaoBaoAccToken() {
        return taoBaoAccToken;
    }

    public void setTaoBaoAccToken(String taoBaoAccToken) {
        this.taoBaoAccToken = taoBaoAccToken;
    }
}
