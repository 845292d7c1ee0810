package com.calrolix.v5.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 客服自定义消息: a text with an optional picture, read from "tag_string" and "tag_url".
 */
public class DemoAttachment implements MsgAttachment {
    private String msgContent;
    private String imgUrl;

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
