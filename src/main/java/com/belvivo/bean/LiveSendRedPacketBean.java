/*
 * Carries the details of a red packet sent in a live room, as a serializable wrapper around a
 * single nested value object. Callers replace the whole nested object through the outer getter and
 * setter. They fill its fields either by setters or by the two-argument constructor. All amount
 * and count fields are strings, so any arithmetic on them needs parsing first.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class LiveSendRedPacketBean implements Serializable {


    /**
     * Null until set. The wrapper has no other fields, so all packet data is read through this
     * object.
     */
    private RedPacketInfoVOBean redPacketInfoVO;

    public RedPacketInfoVOBean getRedPacketInfoVO() {
        return redPacketInfoVO;
    }

    public void setRedPacketInfoVO(RedPacketInfoVOBean redPacketInfoVO) {
        this.redPacketInfoVO = redPacketInfoVO;
    }

    /**
     * Static, so it can be built and serialized without an outer instance. It is Serializable too,
     * which the outer class needs for its field to serialize.
     */
    public static class RedPacketInfoVOBean implements Serializable {

      private String orderId;
      private String liveImgUrl;
      private String memberId;
      private String liveNickName;
      private String redPacketId;
      /**
       * Amounts and packet counts are kept as text, for example "10.00" and "5", and are never
       * parsed here.
       */
      private String totalAmount;
      private String totalPacket;
      private String remainingAmount;
      private String redPacketContent;
      private String redPacketCover;

        public RedPacketInfoVOBean(){

        }
        /**
         * Sets only the member and red-packet ids. Every other field stays null until its setter
         * is called.
         */
        public RedPacketInfoVOBean(String memberId, String redPacketId){
            this.memberId = memberId;
            this.redPacketId = redPacketId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getLiveImgUrl() {
            return liveImgUrl;
        }

        public void setLiveImgUrl(String liveImgUrl) {
            this.liveImgUrl = liveImgUrl;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getLiveNickName() {
            return liveNickName;
        }

        public void setLiveNickName(String liveNickName) {
            this.liveNickName = liveNickName;
        }

        public String getRedPacketId() {
            return redPacketId;
        }

        public void setRedPacketId(String redPacketId) {
            this.redPacketId = redPacketId;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTotalPacket() {
            return totalPacket;
        }

        public void setTotalPacket(String totalPacket) {
            this.totalPacket = totalPacket;
        }

        public String getRemainingAmount() {
            return remainingAmount;
        }

        public void setRemainingAmount(String remainingAmount) {
            this.remainingAmount = remainingAmount;
        }

        public String getRedPacketContent() {
            return redPacketContent;
        }

        public void setRedPacketContent(String redPacketContent) {
            this.redPacketContent = redPacketContent;
        }

        public String getRedPacketCover() {
            return redPacketCover;
        }

        public void setRedPacketCover(String redPacketCover) {
            this.redPacketCover = redPacketCover;
        }


    }

}
