/*
 * Packs the inputs for sending a red packet in a room into one serializable object that has no
 * getters.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class LiveSendRedPacketParam implements Serializable {
    private String memberId;
    private String roomId;
    private String remark;
    private String redPacketType;
    private String amount;
    private String number;

    public LiveSendRedPacketParam() {
    }

    /**
     * All six arguments are strings, so swapping amount and number still compiles; keep the order
     * exactly.
     */
    public LiveSendRedPacketParam(String memberId, String roomId, String remark, String redPacketType, String amount, String number) {
        this.memberId = memberId;
        this.roomId = roomId;
        this.remark = remark;
        this.redPacketType = redPacketType;
        this.amount = amount;
        this.number = number;
    }
}
