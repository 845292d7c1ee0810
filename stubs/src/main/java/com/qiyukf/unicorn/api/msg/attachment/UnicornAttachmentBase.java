// Plain stand-in of the Qiyu (NetEase) customer-service SDK: base of custom product attachments (an interface).
package com.qiyukf.unicorn.api.msg.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public interface UnicornAttachmentBase extends MsgAttachment {
}
