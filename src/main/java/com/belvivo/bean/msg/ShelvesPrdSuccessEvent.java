/*
 * Carries a String id and a put-away flag as public, mutable fields.
 */
package com.belvivo.bean.msg;

public class ShelvesPrdSuccessEvent {
    public String id;
    public boolean isPutAway;

    public ShelvesPrdSuccessEvent(String id, boolean isPutAway) {
        this.id = id;
        this.isPutAway = isPutAway;
    }
}
