/*
 * Parses custom attachment strings. Plain custom messages become DemoAttachment objects holding
 * text and an image URL, read from the tag_string and tag_url keys. Custom product cards become
 * DemoCustomProductAttachment objects that carry one extra string field. One shared instance
 * serves both parser interfaces.
 */
package com.belvivo;

import com.calrolix.v5.JSONHelper;
import com.calrolix.v5.attachment.DemoAttachment;
import com.calrolix.v5.attachment.DemoCustomProductAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiyukf.unicorn.api.msg.attachment.CustomProductParser;
import com.qiyukf.unicorn.api.msg.attachment.UnicornAttachmentBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方自定义消息解析器
 */
public class DemoMsgParser implements MsgAttachmentParser, CustomProductParser {

    private static DemoMsgParser instance;

    /**
     * Created on the first call and reused for every later call.
     */
    public static DemoMsgParser getInstance() {
        if (instance == null) {
            instance = new DemoMsgParser();
        }

        return instance;
    }

    private DemoMsgParser() {
    }

    @Override
    public MsgAttachment parse(String json) {

        JSONObject object = JSONHelper.parse(json);
        DemoAttachment attachment = new DemoAttachment();

        String content = JSONHelper.getString(object, "tag_string");
        attachment.setMsgContent(content);
        String imgUrl = JSONHelper.getString(object, "tag_url");
        attachment.setImgUrl(imgUrl);

        return attachment;
    }

    @Override
    public UnicornAttachmentBase parseCustomProduct(String attachment) {
        // Built from the raw string before parsing, so malformed JSON or a missing
        // productCustomField key (org.json getString throws) still returns an attachment, just
        // without the custom string set.
        DemoCustomProductAttachment customProductAttachment = new DemoCustomProductAttachment(attachment);

        try {
            JSONObject object = new JSONObject(attachment);
            String productCustomField = object.getString("productCustomField");
            customProductAttachment.setCustomProductString(productCustomField);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return customProductAttachment;
    }
}
