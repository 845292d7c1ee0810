/*
 * Handles the leave-conversation event by asking for confirmation in Chinese or English.
 * Confirming finishes the hosting activity, and declining only cancels the dialog. eventCallback
 * is not called here, so the outcome depends only on which dialog button is pressed.
 */
package com.belvivo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;

/**
 * 退出会话界面前弹窗确认
 */
public class DemoLeaveActivityEvent implements UnicornEventBase<String> {

    @Override
    public void onEvent(String eventEntry, Context context, EventCallback<String> eventCallback) {

        String showMsg;
        String positive;
        String negative;
        // Any locale other than Chinese, such as Russian or Thai, gets the English text.
        if (MultiLanguageUtil.getInstance().isZh(context)) {
            showMsg = "是否退出会话界面？";
            positive = "是";
            negative = "否";
        } else {
            showMsg = "Are you sure you want to exit the conversation?";
            positive = "Yes";
            negative = "No";
        }
        new AlertDialog.Builder(context).setMessage(showMsg).setPositiveButton(positive,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing happens only when the given context is itself an Activity; a
                        // wrapped context leaves the screen open.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }).setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        }).create().show();


    }
}
