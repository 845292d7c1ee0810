/*
 * Shows a centred two-button prompt that lets the user either look at the privacy content again or
 * exit, and reports the choice through OnSureDialogListener. The constructor builds the views in
 * initView, then sets outside-touch cancelling and a back-key handler. Each close path the code
 * handles dismisses first and then calls onClickSure or onClickCancel on the listener.
 */
package com.belvivo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.util.ButtonUtil;

public class ReLookPrivacyServiceDialog extends Dialog {

    private Context context;
    private OnSureDialogListener mOnSureDialogListener;
    private TextView tvLookPrivacy;
    private TextView tvExitApp;

    public ReLookPrivacyServiceDialog(Context context, OnSureDialogListener onSureDialogListener) {
        // Uses the SureDialogStyle theme and turns off closing by tapping outside.
        this(context, R.style.SureDialogStyle, false, onSureDialogListener);
    }

    public ReLookPrivacyServiceDialog(Context context, int themeResId, boolean cancel, OnSureDialogListener onSureDialogListener) {
        super(context, themeResId);
        this.context = context;
        this.mOnSureDialogListener = onSureDialogListener;
        initView();
        setCanceledOnTouchOutside(cancel);
        // A first, non-repeated back press is consumed even when there is no listener, so back
        // never closes the dialog by itself. With a listener, it dismisses and reports
        // onClickCancel, the same as the exit button. The else branch only sees actions other than
        // ACTION_DOWN, so its expression is false and those events pass through.
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        if (mOnSureDialogListener != null) {
                            dismiss();
                            mOnSureDialogListener.onClickCancel();
                            return true;
                        }
                        return true;
                    }
                    return false;
                } else return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
    }

    private void initView() {
        //提示框内容布局
        View view = View.inflate(context, R.layout.dialog_re_look_privacy_service_layout, null);
        tvExitApp = (TextView) view.findViewById(R.id.tvExitApp);
        tvLookPrivacy = (TextView) view.findViewById(R.id.tvLookPrivacy);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width is the screen width minus the sw_px_50 dimension, and CENTER gravity leaves
            // half of that margin on each side. Height follows the content.
            window.setLayout(DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_50), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        window.setContentView(view);
        tvLookPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtil.isFastDoubleClick flags for this view id are dropped before
                // the dialog is dismissed or the listener is called.
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                dismiss();
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickSure();
                }
            }
        });
        tvExitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                dismiss();
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickCancel();
                }
            }
        });
    }

    public interface OnSureDialogListener {

        void onClickCancel();

        void onClickSure();
    }

}
