/*
 * Carries one VideoLinkPrdBean, resolved from this same package, with a getter and no setter.
 */
package com.belvivo.bean.msg;

public class VideoLinkPrdEvent {
    private VideoLinkPrdBean videoLinkPrdBean;

    public VideoLinkPrdBean getVideoLinkPrdBean() {
        return videoLinkPrdBean;
    }

    public VideoLinkPrdEvent(VideoLinkPrdBean videoLinkPrdBean) {
        this.videoLinkPrdBean = videoLinkPrdBean;
    }
}
