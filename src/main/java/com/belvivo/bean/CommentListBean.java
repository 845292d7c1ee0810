/*
 * Response with an integer code wrapping one page of comments. CommentListInfo holds the records
 * and a total string, and each CommentListItem carries the comment text, creation time, describe
 * level, an image URL string, the author's avatar and name, and the sku name.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class CommentListBean implements Serializable {
    /**
     * An int that defaults to 0 when absent, so a missing code reads the same as a zero code.
     */
    private int code;
    /**
     * Null unless populated, so check it before reading records or total.
     */
    private CommentListInfo data;

    public CommentListInfo getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class CommentListInfo implements Serializable {
        private List<CommentListItem> records;
        /**
         * The total is a String, so parse it before comparing it with records.size().
         */
        private String total;

        public List<CommentListItem> getRecords() {
            return records;
        }

        public String getTotal() {
            return total;
        }

        public static class CommentListItem implements Serializable {
            private String comment;
            private String createdAt;
            /**
             * Kept as a String, so showing it as a rating requires parsing.
             */
            private String describeLevel;
            private String imgUrl;
            private String memberAvatar;
            private String memberName;
            private String skuName;

            public String getComment() {
                return comment;
            }

            public String getDescribeLevel() {
                return describeLevel;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getMemberAvatar() {
                return memberAvatar;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getSkuName() {
                return skuName;
            }
        }
    }
}
