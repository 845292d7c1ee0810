/*
 * Singleton that sets or clears the device's push tags through JPushInterface, giving each call a
 * new sequence number.
 */
package com.belvivo.jpush;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的标签：登录后以手机号为标签，退出登录时清除
 */
public class TagAliasOperatorHelper {
    /**
     * 每次操作的序号，极光用它对应回调
     */
    private int sequence = 1;

    private TagAliasOperatorHelper() {
    }

    private static class Holder {
        private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();
    }

    public static TagAliasOperatorHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 把标签设为 tag（替换原有标签），tag 为空时不操作
     */
    public void setTag(Context context, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Post-increment, so the first call of either method sends 1 and the next sends 2. The
        // counter is shared by both methods and lives as long as the process.
        JPushInterface.setTags(context, sequence++, Collections.singleton(tag));
    }

    /**
     * 清除全部标签
     */
    public void deleteTag(Context context) {
        JPushInterface.cleanTags(context, sequence++);
    }
}
