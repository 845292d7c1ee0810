/*
 * Comment thread on a video: a top-level comment with its content, time, video id and author, plus
 * a commentsMember list of replies. Each reply carries its own author, a parentId, and the parent
 * author's nickname and phone, so a caller can show who is answering whom.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class ShortVideoCommentBean implements Serializable {
    private List<CommentsMemberBean> commentsMember;
    private String content;
    private String createdAt;
    private String id;
    private String videoId;
    private VideoMemberPOBean videoMemberPO;

    public List<CommentsMemberBean> getCommentsMember() {
        return commentsMember;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public VideoMemberPOBean getVideoMemberPO() {
        return videoMemberPO;
    }

    /**
     * Static nested type for one reply. firstMan and parentId are plain strings, and nothing here
     * checks that they match any comment in the list.
     */
    public static class CommentsMemberBean implements Serializable {
        private String content;
        private String createdAt;
        private String firstMan;
        private String id;
        private String parentId;
        private ParentVideoMemberPOBean parentVideoMemberPO;
        private String videoId;
        /**
         * Inside CommentsMemberBean, the name VideoMemberPOBean resolves to the nested class
         * below, not the outer one. So this getter returns a different type from the top-level
         * comment's getVideoMemberPO.
         */
        private VideoMemberPOBean videoMemberPO;

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getFirstMan() {
            return firstMan;
        }

        public String getId() {
            return id;
        }

        public String getParentId() {
            return parentId;
        }

        public ParentVideoMemberPOBean getParentVideoMemberPO() {
            return parentVideoMemberPO;
        }

        public String getVideoId() {
            return videoId;
        }

        public VideoMemberPOBean getVideoMemberPO() {
            return videoMemberPO;
        }

        /**
         * Holds only a nickname and phone, with no avatar, unlike the two VideoMemberPOBean
         * classes.
         */
        public static class ParentVideoMemberPOBean implements Serializable {
            private String nickname;
            private String phone;

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }
        }

        /**
         * Has the same three fields as the outer VideoMemberPOBean but is a separate class. An
         * instance of one can't be assigned to the other, so code that handles both authors needs
         * two paths or a copy.
         */
        public static class VideoMemberPOBean implements Serializable {
            private String avatar;
            private String nickname;
            private String phone;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }
        }
    }

    public static class VideoMemberPOBean implements Serializable {
        private String avatar;
        private String nickname;
        private String phone;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }
    }
}
