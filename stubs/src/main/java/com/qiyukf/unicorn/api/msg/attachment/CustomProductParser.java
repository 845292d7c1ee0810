// Plain stand-in of the Qiyu (NetEase) customer-service SDK: parses a custom product card.
package com.qiyukf.unicorn.api.msg.attachment;

public interface CustomProductParser {
    UnicornAttachmentBase parseCustomProduct(String attachment);
}
