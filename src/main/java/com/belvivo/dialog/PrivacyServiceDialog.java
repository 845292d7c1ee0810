/*
 * Shows a centered consent dialog whose tip text highlights two key phrases in red at 17 dp, each
 * clickable to open either the user agreement or the privacy policy. Agree and disagree both
 * dismiss the dialog and then call onClickSure or onClickCancel. With a listener set, the first
 * back press dismisses and reports cancel; without one, back presses are swallowed so the dialog
 * stays. The view is built and the window sized in the constructor, and the short constructor
 * disables cancelling on outside touches.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

public class PrivacyServiceDialog extends Dialog {
    private TextView tvAgree, tvNoAgree, tv_privacy_tips;
    private Context context;
    private OnSureDialogListener mOnSureDialogListener;

    public PrivacyServiceDialog(Context context, OnSureDialogListener onSureDialogListener) {
        this(context, R.style.SureDialogStyle, false, onSureDialogListener);
    }

    public PrivacyServiceDialog(Context context, int themeResId, boolean isCancel, OnSureDialogListener onSureDialogListener) {
        super(context, themeResId);
        this.context = context;
        this.mOnSureDialogListener = onSureDialogListener;
        initView();
        this.setCanceledOnTouchOutside(isCancel);
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeat count of 0 limits the dismiss and the cancel report to the first event
                // of a held back key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && mOnSureDialogListener != null) {
                    if (event.getRepeatCount() == 0) {
                        dismiss();
                        mOnSureDialogListener.onClickCancel();
                        return true;
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // With no listener, the first back press is consumed, so back cannot close the
                    // dialog.
                    if (event.getRepeatCount() == 0) {
                        return true;
                    }
                }
                return false;

            }
        });
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_privacy_service_layout, null);
        tv_privacy_tips = view.findViewById(R.id.tv_privacy_tips);
        tvNoAgree = view.findViewById(R.id.tvNoAgree);
        tvAgree = view.findViewById(R.id.tvAgree);
        try {
            String tips = ResourceUtil.getString(getContext(), R.string.agree_privacy_tips);
            String key1 = ResourceUtil.getString(getContext(), R.string.privacy_tips_key1);
            String key2 = ResourceUtil.getString(getContext(), R.string.privacy_tips_key2);
            // indexOf gives the first occurrence, or -1 if a key phrase is absent from the tips,
            // in which case setSpan throws; the catch then leaves the layout's text in place
            // without links.
            int start1 = tips.indexOf(key1);
            int start2 = tips.indexOf(key2);
            SpannableString ss = new SpannableString(tips);
            ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.app_color_red)), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置颜色
            ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.app_color_red)), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置颜色
            // The true flag makes 17 a size in dp rather than pixels.
            ss.setSpan(new AbsoluteSizeSpan(17, true), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(17, true), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Overriding updateDrawState without calling super skips the default link colour and
            // underline, so the red ForegroundColorSpan stays visible and the phrase is not
            // underlined.
            ss.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(@NonNull View widget) {
                               PlatformUtil.goUserAgreement(context);
                           }

                           @Override
                           public void updateDrawState(@NonNull TextPaint ds) {
                               ds.setUnderlineText(false);
                           }
                       }, start1,
                    start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(@NonNull View widget) {
                               PlatformUtil.goPrivacyPolicy(context);
                           }

                           @Override
                           public void updateDrawState(@NonNull TextPaint ds) {
                               ds.setUnderlineText(false);
                           }
                       }, start2,
                    start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            tv_privacy_tips.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
            // LinkMovementMethod routes taps on the text to the ClickableSpans; without it, the
            // phrases would not respond.
            tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
            tv_privacy_tips.setText(ss);
        } catch (Exception e) {
            Log.i("getSaveLocale", e.getMessage());
        }

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width is the screen width minus the sw_px_50 margin, so a 1080 px screen with a 60
            // px margin gives a 1020 px wide dialog.
            int dialogWidth = DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_50);
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        window.setContentView(view);

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Both buttons drop rapid repeat taps and dismiss before notifying, so the
                // listener runs with the dialog already closing.
                dismiss();
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickSure();
                }
            }
        });
        tvNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                dismiss();
                if (mOnSureDialogListener != null) {
                    mOnSureDialogListener.onClickCancel();
                }
            }
        });

    }

    /**
     * onClickCancel is reported for the disagree button and, when a listener is set, for the first
     * back press.
     */
    public interface OnSureDialogListener {
        void onClickSure();

        void onClickCancel();
    }
}
