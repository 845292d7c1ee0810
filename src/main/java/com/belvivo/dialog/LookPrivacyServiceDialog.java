/*
 * Centered dialog with two buttons: one to view the privacy service agreement, reported as
 * onClickSure, and one to decline, reported as onClickCancel. The constructor runs initView to
 * inflate the layout, size the window and wire both buttons. Each button dismisses the dialog
 * before calling the listener, and taps flagged by ButtonUtil.isFastDoubleClick are dropped. The
 * first back-key press takes the same path as decline.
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

public class LookPrivacyServiceDialog extends Dialog {

    private Context context;
    private OnSureDialogListener mOnSureDialogListener;
    private TextView tvNoAgree;
    private TextView tvLookPrivacy;

    public interface OnSureDialogListener {
        void onClickSure();

        void onClickCancel();
    }

    public LookPrivacyServiceDialog(Context context, OnSureDialogListener listener) {
        this(context, R.style.SureDialogStyle, false, listener);
    }

    public LookPrivacyServiceDialog(Context context, int themeResId, boolean canceledOnTouchOutside, OnSureDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        mOnSureDialogListener = listener;
        initView();
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // First back-key press dismisses and reports cancel; with a null listener that press is
        // consumed and the dialog stays open. Repeats, key-up events and other keys return false
        // and fall to default handling.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    //按下返回键时关闭并回调取消
                    if (mOnSureDialogListener != null && event.getRepeatCount() == 0) {
                        dismiss();
                        mOnSureDialogListener.onClickCancel();
                        return true;
                    }
                }
                return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
    }

    private void initView() {
        //加载布局
        View dialogLayout = View.inflate(context, R.layout.dialog_look_privacy_service_layout, null);
        tvNoAgree = dialogLayout.findViewById(R.id.tvNoAgree);
        tvLookPrivacy = dialogLayout.findViewById(R.id.tvLookPrivacy);

        //获得窗口(Window)对象
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width is the screen width minus the sw_px_50 dimension, so a 1080 px screen and a
            // 100 px dimension give 980 px, leaving 50 px on each side when centered.
            window.setLayout(DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_50), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //设置Content
        window.setContentView(dialogLayout);
        //查看隐私服务协议按钮监听
        tvLookPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Dismisses before calling onClickSure, so the listener runs with the dialog
                // already closed.
                dismiss();
                //扩展接口回调
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickSure();
                }
            }
        });
        //取消按钮监听
        tvNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Decline follows the back-key path: dismiss, then onClickCancel.
                dismiss();
                //扩展接口回调
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickCancel();
                }
            }
        });
    }
}
