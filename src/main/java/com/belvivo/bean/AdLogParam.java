/*
 * Four-string parameter object set only through the full constructor. It has no getters, so its
 * values leave the object only by reflection or Java serialization.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class AdLogParam implements Serializable {
    private String advertisingId;
    private String createdAt;
    private String id;
    private String memberId;

    public AdLogParam() {
    }

    public AdLogParam(String advertisingId, String createdAt, String id, String memberId) {
        this.advertisingId = advertisingId;
        this.createdAt = createdAt;
        this.id = id;
        this.memberId = memberId;
    }
}
