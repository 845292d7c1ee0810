/*
 * Carries an authorization URL plus a flag, isPddIndex, for receivers to branch on. The
 * one-argument constructor leaves the flag at the Java default, false, so only the two-argument
 * form sets it true at construction.
 */
package com.belvivo.bean.msg;

public class PddAuthorizationEvent {
    private String authUrl;
    private boolean isPddIndex;

    public PddAuthorizationEvent(String authUrl) {
        this.authUrl = authUrl;
    }

    public PddAuthorizationEvent(String authUrl, boolean isPddIndex) {
        this.authUrl = authUrl;
        this.isPddIndex = isPddIndex;
    }

    public boolean isPddIndex() {
        return isPddIndex;
    }

    public void setPddIndex(boolean pddIndex) {
        isPddIndex = pddIndex;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

}
