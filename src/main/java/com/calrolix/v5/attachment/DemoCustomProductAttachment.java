/*
 * Holds a customer-service product card message: the raw attachment JSON, fixed when the object is
 * built, plus a custom-field text set separately afterwards.
 */
package com.calrolix.v5.attachment;

import com.qiyukf.unicorn.api.msg.attachment.UnicornAttachmentBase;

/**
 * 客服商品卡片: the raw attachment JSON and its "productCustomField" text.
 */
public class DemoCustomProductAttachment implements UnicornAttachmentBase {
    private final String attachment;
    private String customProductString;

    public DemoCustomProductAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setCustomProductString(String customProductString) {
        this.customProductString = customProductString;
    }
}
