/*
 * Response envelope with an int code, a message and a data list of BusinessCollegeInfo groups.
 * Each group carries a title, description and tip plus a contents list of BusinessCollegeItem
 * entries. Both levels extend BusinessCollegeBean, so groups and items can sit together in one
 * list typed by that base class. The nested classes are static, so either level can be created on
 * its own.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessCollegeJsonListBean implements Serializable{

    /**
     * Primitive int, so it reads 0 when the response omits the key and cannot tell missing from
     * zero.
     */
    private int code;
    private String msg;
    /**
     * May be null when the response has no data; callers must check before iterating.
     */
    private List<BusinessCollegeInfo> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BusinessCollegeInfo> getData() {
        return data;
    }

    public void setData(List<BusinessCollegeInfo> data) {
        this.data = data;
    }

    /**
     * A group header: its own title, description and tip fields, with the child entries in
     * contents.
     */
    public static class BusinessCollegeInfo extends BusinessCollegeBean implements Serializable {

        private String collectItemTitle;
        private String collectItemDesc;
        private String collectItemTip;
        /**
         * Null until set; an empty group and a missing list are different cases for callers.
         */
        private List<BusinessCollegeItem> contents;

        public String getCollectItemTitle() {
            return collectItemTitle;
        }

        public void setCollectItemTitle(String collectItemTitle) {
            this.collectItemTitle = collectItemTitle;
        }

        public String getCollectItemDesc() {
            return collectItemDesc;
        }

        public void setCollectItemDesc(String collectItemDesc) {
            this.collectItemDesc = collectItemDesc;
        }

        public String getCollectItemTip() {
            return collectItemTip;
        }

        public void setCollectItemTip(String collectItemTip) {
            this.collectItemTip = collectItemTip;
        }

        public List<BusinessCollegeItem> getContents() {
            return contents;
        }

        public void setContents(List<BusinessCollegeItem> contents) {
            this.contents = contents;
        }

        /**
         * One entry inside a group, holding its title, web page address, image and counters.
         */
        public static class BusinessCollegeItem extends BusinessCollegeBean implements Serializable{
            /**
             * Defaults to false. The accessor pair is isLastItem and setLastItem, so JavaBeans
             * tools see a property named lastItem, while field-based mappers see the field name
             * isLastItem.
             */
            private boolean isLastItem;
            private String title;
            private String webViewUrl;
            private String imgUrl;
            /**
             * Share and read counts are strings, so any arithmetic or sorting on them needs
             * parsing first.
             */
            private String shareNum;
            private String readNum;
            /**
             * Compared or parsed only by callers; nothing here interprets the level.
             */
            private String minLevel;
            private String activityName;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getWebViewUrl() {
                return webViewUrl;
            }

            public void setWebViewUrl(String webViewUrl) {
                this.webViewUrl = webViewUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getReadNum() {
                return readNum;
            }

            public void setReadNum(String readNum) {
                this.readNum = readNum;
            }

            public String getShareNum() {
                return shareNum;
            }

            public void setShareNum(String shareNum) {
                this.shareNum = shareNum;
            }

            public String getMinLevel() {
                return minLevel;
            }

            public void setMinLevel(String minLevel) {
                this.minLevel = minLevel;
            }

            public boolean isLastItem() {
                return isLastItem;
            }

            public void setLastItem(boolean lastItem) {
                isLastItem = lastItem;
            }
        }
    }


}
