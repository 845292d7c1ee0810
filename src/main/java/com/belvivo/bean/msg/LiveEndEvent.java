/*
 * Carries a live id string that is read-only after construction.
 */
package com.belvivo.bean.msg;

public class LiveEndEvent {

    public LiveEndEvent(String liveId) {
        this.liveId = liveId;
    }

    private String liveId;
    public String getLiveId() {
        return liveId;
    }

}
