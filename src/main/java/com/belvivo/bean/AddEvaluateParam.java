/*
 * Holds one order evaluation: order-level logistics and service ratings, plus one entry per
 * reviewed product in commentProductList. Every rating, flag and id is kept as a string, so the
 * sample values above travel as text and nothing here checks their range. The nested bean is
 * static and serializable, so list elements can be built on their own and sent inside the outer
 * object.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class AddEvaluateParam implements Serializable {

    /**
     * logisticsLevel : 3
     * orderId : 1234567890000000001
     * serviceLevel : 3
     * commentProductList : [{"comment":"商品评价内容01","describeLevel":"1","imgUrl":"/a/b/c/123.jpg;/a/b/c/456.jpg;/a/b/c/789.jpg","isAnonymity":"2","orderProductId":"1234567890000000009","videoUrl":"/a/b/c/123.mp4"}]
     */

    private String logisticsLevel;
    /**
     * A 19-digit id like the sample keeps every digit as a string; parsed into a double, any value
     * above 2^53 would lose precision.
     */
    private String orderId;
    private String serviceLevel;
    /**
     * No default list is created, so this stays null until setCommentProductList is called.
     */
    private List<CommentProductListBean> commentProductList;

    public String getLogisticsLevel() {
        return logisticsLevel;
    }

    public void setLogisticsLevel(String logisticsLevel) {
        this.logisticsLevel = logisticsLevel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public List<CommentProductListBean> getCommentProductList() {
        return commentProductList;
    }

    public void setCommentProductList(List<CommentProductListBean> commentProductList) {
        this.commentProductList = commentProductList;
    }

    /**
     * Static nested, so elements can be created without an outer AddEvaluateParam instance and
     * added to the list one by one.
     */
    public static class CommentProductListBean implements Serializable {
        /**
         * comment : 商品评价内容01
         * describeLevel : 1
         * imgUrl : /a/b/c/123.jpg;/a/b/c/456.jpg;/a/b/c/789.jpg
         * isAnonymity : 2
         * orderProductId : 1234567890000000009
         * videoUrl : /a/b/c/123.mp4
         */

        private String comment;
        private String describeLevel;
        /**
         * Going by the sample above, several image paths share this one string, separated by
         * semicolons, so callers must join and split them themselves.
         */
        private String imgUrl;
        private String isAnonymity;
        private String orderProductId;
        /**
         * Holds one path, not a list, unlike imgUrl in the sample.
         */
        private String videoUrl;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getDescribeLevel() {
            return describeLevel;
        }

        public void setDescribeLevel(String describeLevel) {
            this.describeLevel = describeLevel;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getIsAnonymity() {
            return isAnonymity;
        }

        public void setIsAnonymity(String isAnonymity) {
            this.isAnonymity = isAnonymity;
        }

        public String getOrderProductId() {
            return orderProductId;
        }

        public void setOrderProductId(String orderProductId) {
            this.orderProductId = orderProductId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
