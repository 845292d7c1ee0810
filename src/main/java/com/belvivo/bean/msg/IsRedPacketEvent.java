/*
 * Carries one red-packet flag. Its setter is named setRedPacket, so it does not mirror the
 * getter's name.
 */
package com.belvivo.bean.msg;

public class IsRedPacketEvent {

    public IsRedPacketEvent(boolean isRedPacket) {
        this.isRedPacket = isRedPacket;
    }

    private boolean isRedPacket;
    public boolean isRedPacket() {
        return isRedPacket;
    }
    public void setRedPacket(boolean redPacket) {
        isRedPacket = redPacket;
    }
}
