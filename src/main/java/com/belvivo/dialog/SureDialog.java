/*
 * Shows a centred confirm dialog with a title and sure and cancel buttons. Each text keeps the
 * layout's default when the given string is empty. Every constructor builds the views at once and
 * reports choices to OnSureDialogListener. Cancel dismisses before calling onClickCancel, while
 * sure only calls onClickSure and leaves the dialog open, so the listener must dismiss it.
 */
package com.belvivo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.util.ButtonUtil;

public class SureDialog extends Dialog {
    private Context context;
    private OnSureDialogListener mOnSureDialogListener;
    private String mTitle;
    private String sureText;
    private String cancelText;
    private TextView dialog_button_sure;
    private TextView tvDialogSureTitle;
    private TextView dialog_button_cancel;

    public SureDialog(Context context, String title, OnSureDialogListener onSureDialogListener) {
        // Shortest form: the SureDialogStyle theme, the layout's button texts, and closing on
        // outside touch turned on.
        this(context, R.style.SureDialogStyle, title, null, null, true, onSureDialogListener);
    }

    public SureDialog(Context context, String title, String sureText, String cancelText, boolean cancel, OnSureDialogListener onSureDialogListener) {
        this(context, R.style.SureDialogStyle, title, sureText, cancelText, cancel, onSureDialogListener);
    }

    public SureDialog(Context context, int themeResId, String title, String sureText, String cancelText, boolean cancel, OnSureDialogListener onSureDialogListener) {
        super(context, themeResId);
        this.context = context;
        this.mTitle = title;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.mOnSureDialogListener = onSureDialogListener;
        initView();
        // Only outside touches are set here; the back key keeps the Dialog default behaviour.
        setCanceledOnTouchOutside(cancel);
    }

    private void initView() {
        //提示框内容布局
        View view = View.inflate(context, R.layout.dialog_sure_view, null);
        tvDialogSureTitle = (TextView) view.findViewById(R.id.tvDialogSureTitle);
        dialog_button_cancel = (TextView) view.findViewById(R.id.dialog_button_cancel);
        dialog_button_sure = (TextView) view.findViewById(R.id.dialog_button_sure);
        if (!TextUtils.isEmpty(mTitle)) {
            tvDialogSureTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(sureText)) {
            dialog_button_sure.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            dialog_button_cancel.setText(cancelText);
        }
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width is the screen width minus the sw_px_115 dimension, and height wraps the
            // content.
            window.setLayout(DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_115), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        window.setContentView(view);
        dialog_button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ButtonUtil.isFastDoubleClick flags for this id are dropped. Because
                // the dialog stays open, a later tap calls onClickSure again.
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickSure();
                }
            }
        });
        dialog_button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel has no fast-click guard, and it dismisses before onClickCancel runs.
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
