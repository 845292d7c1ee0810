// Plain stand-in of the Qiyu (NetEase) customer-service SDK: the service's own text attachment.
package com.qiyukf.nimlib.ysf.attach.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public class YsfAttachment implements MsgAttachment {
    private String content;

    public String getContent() {
        return content;
    }
}
