/*
 * Holds an uploaded video's URL, duration and size; width, height and time are Strings, so callers
 * must parse them before using them in any layout.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class ShortVideoUploadResultBean implements Serializable {
    private String videoHeight;
    private String videoTime;
    private String videoUrl;
    private String videoWidth;

    public String getVideoHeight() {
        return videoHeight;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoWidth() {
        return videoWidth;
    }
}
