/*
 * Holds pay type, member level id and channel. There are no setters, so values come only from the
 * three-argument constructor, or stay null with the empty one.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class NewRetailPayApiParams implements Serializable {
    private String payType;
    private String memberLevelId;
    private String channel;

    public NewRetailPayApiParams() {
    }

    /**
     * Argument order matters, since all three are strings.
     */
    public NewRetailPayApiParams(String payType, String memberLevelId, String channel) {
        this.payType = payType;
        this.memberLevelId = memberLevelId;
        this.channel = channel;
    }

    public String getPayType() {
        return payType;
    }

    public String getMemberLevelId() {
        return memberLevelId;
    }

    public String getChannel() {
        return channel;
    }
}
