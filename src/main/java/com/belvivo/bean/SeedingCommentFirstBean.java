/*
 * Top-level comment in a two-level comment list: it carries the author, content and time, plus its
 * list of SeedingCommentSecondBean replies. It implements MultiItemEntity so a multi-type list
 * adapter can tell it apart from replies. Callers fill in position and positionCount through
 * setters.
 */
package com.belvivo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SeedingCommentFirstBean implements Serializable, MultiItemEntity {
    private String avatar;
    private List<SeedingCommentSecondBean> commentsMember;
    private String content;
    private String createdAt;
    private String id;
    private String nickname;
    private String phone;
    private int position;
    private int positionCount;
    private String seedingId;

    public String getAvatar() {
        return avatar;
    }

    public List<SeedingCommentSecondBean> getCommentsMember() {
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

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public String getSeedingId() {
        return seedingId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    /**
     * Returns the constant 1, while SeedingCommentSecondBean returns 2. The adapter picks a layout
     * for each value, so the two values must stay distinct.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
