/*
 * Holds one red packet's info together with a list of records for it. The info carries an id,
 * content, total, spend time and a live image url and nickname. Each record carries an id, member
 * id, nickname, image, amount, creation time and a best flag. The best flag is the only field with
 * a setter, so it is the one value callers can change after the object exists.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class LiveGetRedPacketBean implements Serializable {
    private RedPacketInfoPOBean redPacketInfoPO;
    private List<RedPacketRecordPOSBean> redPacketRecordPOS;

    public RedPacketInfoPOBean getRedPacketInfoPO() {
        return redPacketInfoPO;
    }

    public List<RedPacketRecordPOSBean> getRedPacketRecordPOS() {
        return redPacketRecordPOS;
    }

    public static class RedPacketInfoPOBean implements Serializable {
        private String liveImgUrl;
        private String liveNickName;
        private String redPacketContent;
        private String redPacketId;
        private String spendTime;
        private String totalPacket;

        public String getLiveImgUrl() {
            return liveImgUrl;
        }

        public String getLiveNickName() {
            return liveNickName;
        }

        public String getRedPacketContent() {
            return redPacketContent;
        }

        public String getRedPacketId() {
            return redPacketId;
        }

        public String getSpendTime() {
            return spendTime;
        }

        public String getTotalPacket() {
            return totalPacket;
        }
    }

    public static class RedPacketRecordPOSBean implements Serializable {
        private String amount;
        /**
         * A primitive boolean, so it is false until set; if no record is marked, every isBest call
         * returns false.
         */
        private boolean best;
        private String createTime;
        private String id;
        private String imgUrl;
        private String memberId;
        private String nickName;

        /**
         * The amount is a String, so picking the largest among records needs numeric parsing; as
         * text, "9.5" sorts after "10".
         */
        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public boolean isBest() {
            return best;
        }

        public void setBest(boolean best) {
            this.best = best;
        }
    }
}
