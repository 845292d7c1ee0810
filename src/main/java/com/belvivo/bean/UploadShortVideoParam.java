package com.belvivo.bean;

import java.io.Serializable;

public class UploadShortVideoParam implements Serializable {
    private String platform;
    private String productId;
    private String title;
    /**
     * Height, width and time are Strings rather than numbers, so the caller must format them
     * before setting. No conversion or range check happens here.
     */
    private String videoHeight;
    private String videoWidth;
    private String visitedAddress;
    private String videoTime;
    private String cover;
    private String differentiate;
    private String videoCategoryId;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(String videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(String videoWidth) {
        this.videoWidth = videoWidth;
    }

    public String getVisitedAddress() {
        return visitedAddress;
    }

    public void setVisitedAddress(String visitedAddress) {
        this.visitedAddress = visitedAddress;
    }

    public String getDifferentiate() {
        return differentiate;
    }

    public void setDifferentiate(String differentiate) {
        this.differentiate = differentiate;
    }

    public String getVideoCategoryId() {
        return videoCategoryId;
    }

    public void setVideoCategoryId(String videoCategoryId) {
        this.videoCategoryId = videoCategoryId;
    }
}
