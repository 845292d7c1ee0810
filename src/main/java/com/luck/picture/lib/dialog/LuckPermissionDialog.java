/*
 * Shows a permission prompt dialog with a title, a message and two buttons whose texts and
 * right-button color can be set before or after the dialog is created. Setters store values in
 * fields and, once onCreate has found the views, also write them straight to the views. onCreate
 * applies the stored values, keeping the layout's text wherever a value is empty. A static list
 * tracks shown dialogs, so showing one dismisses the others, and onStop drops the dialog from that
 * list. Button clicks go to the supplied listeners, or dismiss the dialog when none is set.
 */
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.luck.picture.lib.R;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * @description:自定义跳转应用权限对话框
 */
public class LuckPermissionDialog extends Dialog implements View.OnClickListener {
    /**
     * Shared by all instances: show adds to it and onStop removes from it, so after a show it
     * holds the newest dialog plus any null entries.
     */
    public static LinkedList<LuckPermissionDialog> permissionDialogs = new LinkedList<>();
    private android.content.DialogInterface.OnClickListener onPositiveListener, onNegativeListener;
    private String title, message, rightBtnText, leftBtnText;
    /**
     * Applied in onCreate even if never set; as an ARGB color int, -1 is opaque white.
     */
    private int rightBtnTextColor = -1;
    private TextView tv_simple_dialog_message, tv_simple_dialog_title, tv_simple_dialog_leftBtn,
            tv_simple_dialog_rightBtn;
    /**
     * cancelable only controls dismissal on touches outside the window; canBackable decides
     * whether the back key closes the dialog.
     */
    private boolean cancelable, canBackable;

    public LuckPermissionDialog(Context context, boolean cancelable, boolean canBackable) {
        super(context, R.style.permissions_dialog_style);
        this.cancelable = cancelable;
        this.canBackable = canBackable;
    }

    @Override
    public void show() {
        super.show();
        permissionDialogs.add(this);
        // Iterator.remove drops entries safely during the loop. Each other non-null dialog is
        // removed before it is dismissed, so the list no longer holds it when its own onStop later
        // runs.
        if (permissionDialogs.size() > 1) {
            Iterator<LuckPermissionDialog> iterator = permissionDialogs.iterator();
            while (iterator.hasNext()) {
                LuckPermissionDialog dialog = iterator.next();
                if (dialog != null && dialog != this) {
                    iterator.remove();
                    dialog.dismiss();
                }

            }
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keeps the list from holding dialogs that are off screen; if show already removed this
        // dialog, remove finds nothing and the list is unchanged.
        permissionDialogs.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_luck_permission_layout);
        tv_simple_dialog_message = findViewById(R.id.tv_simple_dialog_message);
        tv_simple_dialog_title = findViewById(R.id.tv_simple_dialog_title);
        tv_simple_dialog_leftBtn = findViewById(R.id.tv_simple_dialog_leftBtn);
        tv_simple_dialog_rightBtn = findViewById(R.id.tv_simple_dialog_rightBtn);
        // A null or empty stored value keeps the text defined in the layout, so only values that
        // were set replace the defaults.
        tv_simple_dialog_message.setText(TextUtils.isEmpty(message) ? tv_simple_dialog_message.getText().toString() : message);
        tv_simple_dialog_title.setText(TextUtils.isEmpty(title) ? tv_simple_dialog_title.getText().toString() : title);
        tv_simple_dialog_leftBtn.setText(TextUtils.isEmpty(leftBtnText) ? tv_simple_dialog_leftBtn.getText().toString() : leftBtnText);
        tv_simple_dialog_rightBtn.setText(TextUtils.isEmpty(rightBtnText) ? tv_simple_dialog_rightBtn.getText().toString() : rightBtnText);
        tv_simple_dialog_rightBtn.setTextColor(rightBtnTextColor);
        tv_simple_dialog_leftBtn.setOnClickListener(this);
        tv_simple_dialog_rightBtn.setOnClickListener(this);
        setCanceledOnTouchOutside(cancelable);
        // Returning true for a back-key press consumes it, so when canBackable is false the dialog
        // stays open; otherwise the default handling cancels it.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //返回没反应，不执行dismiss操作
                return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && !canBackable;
            }
        });
    }


    /**
     * Before onCreate the view is null, so only the field is stored for onCreate to apply.
     * Afterwards the view is updated at once, and an empty value then clears the text instead of
     * falling back to the layout default.
     */
    public void setMessage(String message) {
        this.message = message;
        if (tv_simple_dialog_message != null) {
            tv_simple_dialog_message.setText(message);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (tv_simple_dialog_title != null) {
            tv_simple_dialog_title.setText(title);
        }
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
        if (tv_simple_dialog_leftBtn != null) {
            tv_simple_dialog_leftBtn.setText(leftBtnText);
        }
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        if (tv_simple_dialog_rightBtn != null) {
            tv_simple_dialog_rightBtn.setText(rightBtnText);
        }
    }

    public void setRightBtnTextColor(int rightBtnTextColor) {
        this.rightBtnTextColor = rightBtnTextColor;
        if (tv_simple_dialog_rightBtn != null) {
            tv_simple_dialog_rightBtn.setTextColor(rightBtnTextColor);
        }
    }

    @Override
    public void onClick(View v) {
        // A set listener replaces the default dismiss, so that listener must dismiss the dialog
        // itself if it should close.
        if (v.getId() == R.id.tv_simple_dialog_leftBtn) {
            if (onNegativeListener != null) {
                onNegativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.tv_simple_dialog_rightBtn) {
            if (onPositiveListener != null) {
                onPositiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            } else {
                dismiss();
            }
        }
    }

    public void setPositiveListener(android.content.DialogInterface.OnClickListener onPositiveListener) {
        this.onPositiveListener = onPositiveListener;
    }

    public void setNegativeListener(android.content.DialogInterface.OnClickListener onNegativeListener) {
        this.onNegativeListener = onNegativeListener;
    }
}
