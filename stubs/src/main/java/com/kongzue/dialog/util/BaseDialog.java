// Small working replacement of kongzue DialogV3: a dialog around a content view (transparent window, dimmed behind),
// placed by ALIGN, with cancelable and back-key handling; shown and dismissed on the main thread whichever thread calls.
package com.kongzue.dialog.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.kongzue.dialog.interfaces.OnBackClickListener;

public abstract class BaseDialog {
    public enum ALIGN { DEFAULT, TOP, BOTTOM }

    protected final Activity activity;
    public boolean isShow;
    protected boolean cancelable = true;
    protected ALIGN align = ALIGN.DEFAULT;
    protected OnBackClickListener onBackClickListener;
    protected Dialog dialog;

    protected BaseDialog(Activity activity) {
        this.activity = activity;
    }

    /** the content of the dialog, made when it is shown */
    protected abstract View createView();

    public BaseDialog setAlign(ALIGN align) {
        this.align = align;
        return this;
    }

    public BaseDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    public BaseDialog setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
        return this;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return;
        }
        // A plain Dialog is used here, unlike DialogV3, which hosts its dialogs in a
        // DialogFragment, so a dialog is not shown again after the Activity is recreated.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createView());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(align == ALIGN.TOP ? Gravity.TOP : align == ALIGN.BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onBackClickListener != null && onBackClickListener.onBackClick());
        dialog.setOnDismissListener(d -> isShow = false);
        dialog.show();
        isShow = true;
    }

    public void doDismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::doDismiss);
            return;
        }
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        isShow = false;
    }
}
