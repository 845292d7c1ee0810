// Plain stand-in of the Qiyu (NetEase) customer-service SDK: the attachment of a chat message (an interface; the app's attachments implement it).
package com.qiyukf.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
