/*
 * Shows a two-button permission prompt whose message, button labels and right-button colour can be
 * set before or after the view exists. Each setter stores the value and updates the view if it is
 * present, and onCreate applies the stored values. Shown instances are tracked in the
 * application-wide permissionDialogs collection: show registers the dialog and dismisses every
 * other one there, and onStop removes it again. Clicks go to OnPermissionDialogListener; without a
 * listener, both buttons finish the hosting Activity. The two constructor flags decide whether
 * outside touches and the back key can close the dialog.
 */
package com.belvivo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belvivo.MyApplication;
import com.belvivo.R;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * 权限弹窗
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {
    private String message;
    private String leftBtnText;
    private String rightBtnText;
    /**
     * Colour int passed straight to setTextColor, not a resource id.
     */
    private int rightBtnTextColor = Color.WHITE;
    private boolean cancelable; //=true灰色区域可以点击消失dialog
    private boolean canBackable; //=true可以点击返回键消失dialog
    private TextView tv_simple_dialog_message;
    private TextView tv_simple_dialog_leftBtn;
    private TextView tv_simple_dialog_rightBtn;
    /**
     * Held weakly so the dialog does not keep its Activity from being collected; the fallback
     * click handling does nothing once that Activity is gone.
     */
    private WeakReference<Context> mContextReference;
    private OnPermissionDialogListener onPermissionDialogListener;

    public PermissionDialog(Context context, boolean cancelable, boolean canBackable) {
        super(context, R.style.permissions_dialog_style);
        mContextReference = new WeakReference<>(context);
        this.cancelable = cancelable;
        this.canBackable = canBackable;
    }

    @Override
    public void show() {
        super.show();
        MyApplication.permissionDialogs.add(this);
        // With dialog A showing, B.show() leaves {A, B}; the loop then removes and dismisses A, so
        // only B stays registered.
        if (MyApplication.permissionDialogs.size() > 1) {
            for (Iterator<PermissionDialog> iterator = MyApplication.permissionDialogs.iterator(); iterator.hasNext(); ) {
                PermissionDialog dialog = iterator.next();
                if (dialog != null && dialog != this) {
                    // Removing through the iterator, before dismiss, avoids a
                    // ConcurrentModificationException while the loop walks the same collection.
                    iterator.remove();
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs when the dialog is dismissed, so a dismissed dialog leaves the collection; for a
        // dialog already removed by another show, this finds nothing to remove.
        MyApplication.permissionDialogs.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_layout);
        tv_simple_dialog_message = findViewById(R.id.tv_simple_dialog_message);
        tv_simple_dialog_leftBtn = findViewById(R.id.tv_simple_dialog_leftBtn);
        tv_simple_dialog_rightBtn = findViewById(R.id.tv_simple_dialog_rightBtn);
        // Empty values keep the text from the layout.
        tv_simple_dialog_message.setText(TextUtils.isEmpty(message) ? tv_simple_dialog_message.getText().toString() : message);
        tv_simple_dialog_leftBtn.setText(TextUtils.isEmpty(leftBtnText) ? tv_simple_dialog_leftBtn.getText().toString() : leftBtnText);
        tv_simple_dialog_rightBtn.setText(TextUtils.isEmpty(rightBtnText) ? tv_simple_dialog_rightBtn.getText().toString() : rightBtnText);
        tv_simple_dialog_rightBtn.setTextColor(rightBtnTextColor);
        tv_simple_dialog_leftBtn.setOnClickListener(this);
        tv_simple_dialog_rightBtn.setOnClickListener(this);
        this.setCanceledOnTouchOutside(cancelable);
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //canBackable为false时拦截返回键，dialog不消失
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the back key's ACTION_DOWN is consumed when canBackable is false; other
                    // keys get default handling.
                    return !canBackable;
                }
                return false;
            }
        });
    }

    public void setMessage(String message) {
        this.message = message;
        // Before onCreate the view is null, so only the field is stored and onCreate applies it
        // later.
        if (tv_simple_dialog_message != null)
            tv_simple_dialog_message.setText(message);
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
        if (tv_simple_dialog_leftBtn != null)
            tv_simple_dialog_leftBtn.setText(leftBtnText);
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        if (tv_simple_dialog_rightBtn != null)
            tv_simple_dialog_rightBtn.setText(rightBtnText);
    }

    public void setRightBtnTextColor(int rightBtnTextColor) {
        this.rightBtnTextColor = rightBtnTextColor;
        if (tv_simple_dialog_rightBtn != null)
            tv_simple_dialog_rightBtn.setTextColor(rightBtnTextColor);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_simple_dialog_leftBtn) {
            if (onPermissionDialogListener != null) {
                onPermissionDialogListener.onClickLeftBtn(this);
            } else {
                // Without a listener, both buttons finish the Activity taken from the
                // constructor's context, which must therefore be an Activity; the dialog itself is
                // not dismissed here.
                Context context = mContextReference.get();
                if (context == null) return;
                ((Activity) context).finish();
            }
        } else if (v.getId() == R.id.tv_simple_dialog_rightBtn) {
            if (onPermissionDialogListener != null) {
                onPermissionDialogListener.onClickRightBtn(this);
            } else {
                Context context = mContextReference.get();
                if (context == null) return;
                ((Activity) context).finish();
            }
        }
    }

    public void setOnPermissionDialogListener(OnPermissionDialogListener onPermissionDialogListener) {
        this.onPermissionDialogListener = onPermissionDialogListener;
    }

    /**
     * Both callbacks receive this dialog, so the listener decides whether to dismiss it.
     */
    public interface OnPermissionDialogListener {
        void onClickLeftBtn(Dialog dialog);

        void onClickRightBtn(Dialog dialog);
    }
}
