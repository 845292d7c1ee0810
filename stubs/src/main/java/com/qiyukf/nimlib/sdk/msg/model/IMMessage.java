// Plain stand-in of the Qiyu (NetEase) customer-service SDK: a chat message.
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public interface IMMessage {
    String getFromAccount();

    String getContent();

    MsgAttachment getAttachment();

    String getAttachStr();
}
