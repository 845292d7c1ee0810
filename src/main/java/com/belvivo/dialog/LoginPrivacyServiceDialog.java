/*
 * Centered dialog that asks the user to accept the user agreement and privacy policy before login.
 * initView runs from the constructor and inflates the layout. It styles two key phrases of the
 * prompt as colored, larger, clickable links that open the agreement and policy pages, sizes the
 * window and wires the agree and disagree buttons. Agree, disagree and the first back-key press
 * each dismiss the dialog before calling onClickSure or onClickCancel on the listener. With the
 * two-argument constructor, outside touches do not cancel it.
 */
package com.belvivo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

public class LoginPrivacyServiceDialog extends Dialog {

    private Context context;
    private OnSureDialogListener mOnSureDialogListener;
    private TextView tv_privacy_tips;
    private TextView tvNoAgree;
    private TextView tvAgree;

    public interface OnSureDialogListener {
        void onClickSure(View v);

        void onClickCancel();
    }

    public LoginPrivacyServiceDialog(Context context, OnSureDialogListener listener) {
        // Uses SureDialogStyle with cancel on outside touch turned off.
        this(context, R.style.SureDialogStyle, false, listener);
    }

    public LoginPrivacyServiceDialog(Context context, int themeResId, boolean canceledOnTouchOutside, OnSureDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        mOnSureDialogListener = listener;
        initView();
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // On the first back-key press the dialog dismisses and reports cancel; with a null
        // listener that press is consumed and the dialog stays open. Key-up events, repeats and
        // other keys return false and get the dialog's default handling.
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
        View dialogLayout = View.inflate(context, R.layout.dialog_login_privacy_service_layout, null);
        tv_privacy_tips = dialogLayout.findViewById(R.id.tv_privacy_tips);
        tvNoAgree = dialogLayout.findViewById(R.id.tvNoAgree);
        tvAgree = dialogLayout.findViewById(R.id.tvAgree);

        String allText = ResourceUtil.getString(getContext(),R.string.agree_privacy_tips_login);
        String privacyTips1 = ResourceUtil.getString(getContext(),R.string.privacy_tips_key1);
        String privacyTips2 = ResourceUtil.getString(getContext(),R.string.privacy_tips_key2_login);
        // Both key phrases must occur in the full text, since indexOf returns -1 otherwise and
        // setSpan rejects a negative start. Each span runs from the found start for the phrase
        // length: a 6-character phrase found at 10 covers 10 to 16.
        int start1 = allText.indexOf(privacyTips1);
        int start2 = allText.indexOf(privacyTips2);

        SpannableString spannableString = new SpannableString(allText);
        //Span.SPAN_EXCLUSIVE_INCLUSIVE 表示在spanned的前面输入的字不会被应用，后面输入的字会被应用
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_eb5e21)),
                start1, start1 + privacyTips1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_eb5e21)),
                start2, start2 + privacyTips2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // With dip set to true, the two phrases are drawn at 17 dp.
        spannableString.setSpan(new AbsoluteSizeSpan(17,true),
                start1, start1 + privacyTips1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(17,true),
                start2, start2 + privacyTips2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The first phrase opens the user agreement and the second opens the privacy policy, both
        // without an underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PlatformUtil.goUserAgreement(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //不显示下划线
                ds.setUnderlineText(false);
            }
        },start1, start1 + privacyTips1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PlatformUtil.goPrivacyPolicy(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //不显示下划线
                ds.setUnderlineText(false);
            }
        },start2, start2 + privacyTips2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod makes the ClickableSpans respond to taps; the transparent highlight
        // hides the pressed-link background.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spannableString);

        //获得窗口(Window)对象
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width comes from the sw_px_300 dimension; height wraps the content.
            window.setLayout(ResourceUtil.getPx(R.dimen.sw_px_300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //设置Content
        window.setContentView(dialogLayout);
        //确定按钮监听
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a tap that ButtonUtil.isFastDoubleClick flags; the dialog is dismissed
                // before the listener runs, so the callback sees it already closed.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                dismiss();
                //扩展接口回调
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickSure(view);
                }
            }
        });
        //取消按钮监听
        tvNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                dismiss();
                //扩展接口回调
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickCancel();
                }
            }
        });
    }
}
