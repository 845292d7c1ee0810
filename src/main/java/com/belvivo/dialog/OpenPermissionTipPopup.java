/*
 * Shows a modal, centered XPopup with a message, a top button and a close icon, and routes both
 * buttons to OnPermissionDialogListener. The listener receives this wrapper so it can call
 * dismiss. Each showPopup call that passes the showingPopup guard builds a new CustomPopup and
 * keeps it in mCustomPopup, and dismiss closes that latest one. Back presses and outside touches
 * never close the popup, so it stays up until dismiss runs, either from a listener or from a
 * button when no listener is set.
 */
package com.belvivo.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.belvivo.R;
import com.belvivo.util.ButtonUtil;

public class OpenPermissionTipPopup {
    private Context context;
    private boolean showingPopup;
    private OnPermissionDialogListener onPermissionDialogListener;

    public OpenPermissionTipPopup(Context context, OnPermissionDialogListener onPermissionDialogListener) {
        this.context = context;
        this.onPermissionDialogListener = onPermissionDialogListener;
    }


    private CustomPopup mCustomPopup;

    /**
     * Shows in view mode; the two-argument overload lets callers choose.
     */
    public void showPopup(String message) {
        showPopup(true, message);
    }

    /**
     * Ignored while a popup is showing or about to show. The flag is set by this method and the
     * onShow callback, and cleared by the onDismiss callback.
     */
    public void showPopup(boolean isViewMode, String message) {
        if (showingPopup) {
            return;
        }
        showingPopup = true;
        mCustomPopup = new CustomPopup(context, message);
        // Back-press and outside-touch dismissal are both turned off, so only explicit dismiss
        // calls close the popup.
        new XPopup.Builder(context)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        showingPopup = true;
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Only this callback clears the flag, so if the popup is never dismissed,
                        // every later showPopup call is ignored.
                        showingPopup = false;
                    }
                })
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isViewMode(isViewMode)
                .popupAnimation(PopupAnimation.NoAnimation)
                .autoDismiss(false)
                .hasShadowBg(true)
                .asCustom(mCustomPopup)
                .show();
    }

    /**
     * Non-static so its click handlers can read the outer listener and pass the outer wrapper to
     * it.
     */
    private class CustomPopup extends CenterPopupView {
        private TextView tv_dialog_top_btn;
        private TextView tv_simple_dialog_message;
        private AppCompatImageView iv_dialog_close_btn;
        private String message;

        public CustomPopup(@NonNull Context context, String message) {
            super(context);
            this.message = message;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            tv_dialog_top_btn = findViewById(R.id.tv_dialog_top_btn);
            tv_simple_dialog_message = findViewById(R.id.tv_simple_dialog_message);
            iv_dialog_close_btn = findViewById(R.id.iv_dialog_close_btn);
            tv_dialog_top_btn = findViewById(R.id.tv_dialog_top_btn);
            // An empty message keeps the layout's default text.
            tv_simple_dialog_message.setText(TextUtils.isEmpty(message) ? tv_simple_dialog_message.getText().toString() : message);
            tv_dialog_top_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this button filters rapid repeat taps by view id; the close icon reacts
                    // to every tap.
                    if (ButtonUtil.noFastDoubleClick(v.getId())) {
                        if (onPermissionDialogListener != null) {
                            onPermissionDialogListener.onClickTopBtn(OpenPermissionTipPopup.this);
                        } else {
                            // Inside this inner class the unqualified dismiss resolves to the
                            // popup's inherited dismiss, not to the outer wrapper's method.
                            dismiss();
                        }
                    }
                }
            });
            iv_dialog_close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPermissionDialogListener != null) {
                        onPermissionDialogListener.onClickCloseBtn(OpenPermissionTipPopup.this);
                    } else {
                        dismiss();
                    }
                }
            });
        }

        @Override
        protected int getMaxWidth() {
            // Caps the popup width at the sw_px_300 dimension.
            return ResourceUtil.getPx(R.dimen.sw_px_300);
        }

        /**
         * 返回自定义弹窗的布局
         */
        @Override
        protected int getImplLayoutId() {
            return R.layout.popup_open_permission_tip_layout;
        }
    }

    /**
     * Does nothing before the first showPopup; a popup that has since been replaced in
     * mCustomPopup is not reached from here.
     */
    public void dismiss() {
        if (mCustomPopup != null) {
            mCustomPopup.dismiss();
        }
    }


    public interface OnPermissionDialogListener {
        void onClickCloseBtn(OpenPermissionTipPopup popup);

        void onClickTopBtn(OpenPermissionTipPopup popup);

    }
}
