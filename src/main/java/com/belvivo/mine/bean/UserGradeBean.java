/*
 * Response model for a grade summary: an int code, then data with a per-member detail list and
 * three totals. mouthTotal, total and totalGrade are Strings. Each UserGradeItem holds an amount,
 * an avatar, a creation time, an id and a nickname.
 */
package com.belvivo.mine.bean;

import java.io.Serializable;
import java.util.List;

public class UserGradeBean implements Serializable {
    private int code;
    private UserGradeInfo data;

    public int getCode() {
        return code;
    }

    public UserGradeInfo getData() {
        return data;
    }

    public static class UserGradeInfo implements Serializable {
        /**
         * Null when the response omits it, so callers check before iterating.
         */
        private List<UserGradeItem> mouthMemberDetail;
        private String mouthTotal;
        private String total;
        private String totalGrade;

        public List<UserGradeItem> getMouthMemberDetail() {
            return mouthMemberDetail;
        }

        public String getMouthTotal() {
            return mouthTotal;
        }

        public String getTotal() {
            return total;
        }

        public String getTotalGrade() {
            return totalGrade;
        }

        public static class UserGradeItem implements Serializable {
            /**
             * The amount is a String, so summing items needs parsing first.
             */
            private String amount;
            private String avatar;
            private String createdAt;
            private String id;
            private String nickname;

            public String getAmount() {
                return amount;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
