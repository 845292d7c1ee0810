/*
 * Shows a confirmation dialog with a title line, a content line and two buttons, all assembled in
 * the constructor through initView. The confirm button hands off to OnSureDialogListener after a
 * fast-click check and does not dismiss the dialog itself. The cancel button dismisses it without
 * a callback. Touches outside the dialog are ignored.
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
import com.belvivo.R;
import com.belvivo.util.ButtonUtil;

/**
 * ==带标题和内容的双按钮确认dialog==
 */
public class TwoBtnSureDialog2 extends Dialog {

    private Context context;
    private String mTitle;
    private String mContent;
    private OnSureDialogListener mOnSureDialogListener;
    private TextView tvDialogSureTitle;
    private TextView dialog_button_sure;
    private TextView dialog_button_cancel;


    public TwoBtnSureDialog2(Context context, String title, String content, OnSureDialogListener onSureDialogListener) {
        super(context, R.style.SureDialogStyle);
        this.context = context;
        this.mTitle = title;
        this.mContent = content;
        this.mOnSureDialogListener = onSureDialogListener;
        // initView reads the title, content and listener fields, so they must be set before this
        // call.
        initView();
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        final View view = View.inflate(context, R.layout.dialog_two_btn_sure_view2, null);
        tvDialogSureTitle = (TextView) view.findViewById(R.id.tvDialogSureTitle);
        // The content view stays a local because it is only written once, during setup.
        TextView tvDialogSureTitle2 = (TextView) view.findViewById(R.id.tvDialogSureTitle2);
        dialog_button_sure = (TextView) view.findViewById(R.id.dialog_button_sure);
        dialog_button_cancel = (TextView) view.findViewById(R.id.dialog_button_cancel);

        if (!TextUtils.isEmpty(mTitle)) {
            tvDialogSureTitle.setText(mTitle);
        }
        // Each text is applied only when it is non-empty, so a null or empty argument keeps the
        // layout's default text for that line.
        if (!TextUtils.isEmpty(mContent)) {
            tvDialogSureTitle2.setText(mContent);
        }

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The window spans the screen width from DisplayUtil and the parent's height, and is
            // centred.
            window.setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setContentView(view);


        // 确认按钮点击事件
        dialog_button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ButtonUtil treats as a fast repeat on this id are dropped, so a double
                // tap does not call onClickSure twice.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickSure();
                }
            }
        });

        // 取消按钮点击事件
        dialog_button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without notifying the listener.
                dismiss();
            }
        });

    }


    public interface OnSureDialogListener {
        void onClickSure();

    }


}
