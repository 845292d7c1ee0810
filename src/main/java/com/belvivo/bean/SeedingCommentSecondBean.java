/*
 * Reply entry in the two-level comment list. It points to its parent through a nested
 * SeedingCommentParentVOBean that holds that parent's nickname and phone. Like
 * SeedingCommentFirstBean, it implements MultiItemEntity. Callers fill in position, positionCount
 * and childPosition through setters, but only positionCount can be read back.
 */
package com.belvivo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SeedingCommentSecondBean implements Serializable, MultiItemEntity {
    private String avatar;
    private int childPosition;
    private String content;
    private String createdAt;
    private String id;
    private String nickname;
    private String phone;
    private int position;
    private int positionCount;
    private SeedingCommentParentVOBean seedingCommentParentVO;
    private String seedingId;

    public String getAvatar() {
        return avatar;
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

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public SeedingCommentParentVOBean getSeedingCommentParentVO() {
        return seedingCommentParentVO;
    }

    public String getSeedingId() {
        return seedingId;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    /**
     * Returns 2, distinct from the first-level comment's 1, so the adapter gives replies their own
     * layout. Changing it to 1 would make replies render with the top-level comment layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * Static nested type holding only the parent's nickname and phone; it is null when not set.
     */
    public static class SeedingCommentParentVOBean implements Serializable {
        private String nickname;
        private String phone;

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }
    }
}
