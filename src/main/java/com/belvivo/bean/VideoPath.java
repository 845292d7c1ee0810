package com.belvivo.bean;

/**
 * Unlike the other beans here it is not Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
public class VideoPath {

    private String videoPath;

    private String videoPosterPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPosterPath() {
        return videoPosterPath;
    }

    public void setVideoPosterPath(String videoPosterPath) {
        this.videoPosterPath = videoPosterPath;
    }
}
