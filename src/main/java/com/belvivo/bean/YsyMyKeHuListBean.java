/*
 * One page of RecordsDTO entries with a String total. Each entry holds a memberId, a nickname, a
 * phone and an orderNumber; orderNumber is a String, so sorting by it compares text, and "10"
 * comes before "9".
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class YsyMyKeHuListBean implements Serializable {
    private List<RecordsDTO> records;
    private String total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public String getTotal() {
        return total;
    }

    public static class RecordsDTO implements Serializable {
        private String memberId;
        private String nickname;
        private String orderNumber;
        private String phone;

        public String getNickname() {
            return nickname;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getPhone() {
            return phone;
        }

        public String getMemberId() {
            return memberId;
        }
    }
}
