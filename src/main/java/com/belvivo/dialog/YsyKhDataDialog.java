/*
 * Shows a notice dialog with one message and a single button that closes it, all built in the
 * constructor through initView. Unlike the two-button confirmation dialogs, it takes no listener
 * and closes when the user touches outside it.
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

/**
 * ==单按钮提示dialog==
 */
public class YsyKhDataDialog extends Dialog {

    private Context context;
    private String mTitle;
    private TextView tvDialogSureTitle;
    private TextView dialog_button_sure;


    public YsyKhDataDialog(Context context, String title) {
        super(context, R.style.SureDialogStyle);
        this.context = context;
        this.mTitle = title;
        // initView reads mTitle, so the title is stored first.
        initView();
        setCanceledOnTouchOutside(true);//点击弹窗以外的地方关闭
    }

    private void initView() {
        final View view = View.inflate(context, R.layout.dialog_ysy_kh_data, null);
        tvDialogSureTitle = (TextView) view.findViewById(R.id.tvDialogSureTitle);
        dialog_button_sure = (TextView) view.findViewById(R.id.dialog_button_sure);

        // A null or empty title keeps the layout's default text.
        if (!TextUtils.isEmpty(mTitle)) {
            tvDialogSureTitle.setText(mTitle);
        }

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setContentView(view);

        // 关闭按钮点击事件
        dialog_button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only button closes the dialog and makes no callback.
                dismiss();
            }
        });
    }
}
