/*
 * Builds a centered dialog with a title and one confirm button whose taps go to
 * OnSureDialogListener. The button never dismisses the dialog, so the listener or the caller has
 * to. The view is inflated and the window sized inside the constructor. The short constructor uses
 * SureDialogStyle, keeps the layout's own button text and enables cancelling on an outside tap.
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

/**
 * 只有一个btn 且点击不消失
 */
public class OneBtnSureDialog extends Dialog {
    private Context context;
    private TextView tvDialogSureTitle, dialog_button_sure;
    private String mTitle, sureText;
    private OnSureDialogListener mOnSureDialogListener;

    public OneBtnSureDialog(Context context, String title, OnSureDialogListener onSureDialogListener) {
        this(context, R.style.SureDialogStyle, title, null, true, onSureDialogListener);
    }

    /**
     * A null or empty title or sureText keeps the text already set in the layout; isCancel only
     * controls cancelling on an outside touch.
     */
    public OneBtnSureDialog(Context context, int themeResId, String title, String sureText, boolean isCancel, OnSureDialogListener onSureDialogListener) {
        super(context, themeResId);
        this.context = context;
        this.mTitle = title;
        this.sureText = sureText;
        this.mOnSureDialogListener = onSureDialogListener;
        initView();
        this.setCanceledOnTouchOutside(isCancel);

    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_one_btn_sure_view, null);
        tvDialogSureTitle = view.findViewById(R.id.tvDialogSureTitle);
        dialog_button_sure = view.findViewById(R.id.dialog_button_sure);
        if (!TextUtils.isEmpty(mTitle)) {
            tvDialogSureTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(sureText)) {
            dialog_button_sure.setText(sureText);
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width is the screen width minus a fixed margin dimension, so a 1080 px screen with a
            // 150 px margin gives a 930 px wide dialog; the height follows the content.
            int dialogWidth = DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_115);
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        window.setContentView(view);
        dialog_button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession on the same view id are dropped before they
                // reach the listener.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickSure();
                }
            }
        });

    }

    public interface OnSureDialogListener {
        void onClickSure();
    }
}
