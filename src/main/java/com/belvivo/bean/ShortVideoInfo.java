/*
 * Holds one short video's data: counts, cover, platform, product link, duration and visited
 * address, with the poster's avatar and nickname in the nested VideoMemberPOBean. No constructor
 * or setter assigns any field, so each stays null unless it is filled from outside the class.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class ShortVideoInfo implements Serializable {
    private String comments;
    private String cover;
    private String id;
    /**
     * Comments and likes are Strings, so any arithmetic or ordering on them needs parsing first.
     */
    private String likes;
    private String platform;
    private String productId;
    private String title;
    /**
     * Kept as a nested object, not flat fields; getVideoMemberPO returns null when it was never
     * set, so check it before reading avatar or nickname.
     */
    private VideoMemberPOBean videoMemberPO;
    private String videoTime;
    private String visitedAddress;

    public String getComments() {
        return comments;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getLikes() {
        return likes;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public VideoMemberPOBean getVideoMemberPO() {
        return videoMemberPO;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVisitedAddress() {
        return visitedAddress;
    }

    /**
     * Static and Serializable in its own right, so it serializes along with the outer object
     * without holding a reference to an outer instance.
     */
    public static class VideoMemberPOBean implements Serializable {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
