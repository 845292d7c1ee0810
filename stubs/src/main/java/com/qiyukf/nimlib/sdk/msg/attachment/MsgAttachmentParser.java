// Plain stand-in of the Qiyu (NetEase) customer-service SDK: parses a custom attachment from its JSON.
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
