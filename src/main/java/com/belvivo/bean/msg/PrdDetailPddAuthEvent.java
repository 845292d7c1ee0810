/*
 * Carries the authUrl given at construction to the receiver of the event.
 */
package com.belvivo.bean.msg;

public class PrdDetailPddAuthEvent {
    private String authUrl;

    public PrdDetailPddAuthEvent(String authUrl) {
        this.authUrl = authUrl;
    }

    public String getAuthUrl() {
        return authUrl;
    }
}
