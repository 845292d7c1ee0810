/*
 * Builds its whole UI in code: a bold title above a masked numeric field inside a white rounded
 * panel, in a window sized to the screen width minus a margin that asks for the soft keyboard. A
 * TextWatcher on the field is the only trigger. When the field reaches six characters, the watcher
 * dismisses the dialog unless told not to, then passes the text to the listener. show is
 * overridden to focus the field, and dismiss to hide the keyboard first, so both the watcher's
 * close and callers' dismiss calls get the same keyboard handling.
 */
package com.belvivo.pay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;

/**
 * 支付密码输入框：输满 6 位数字即回调 PasswordListener。默认回调前关闭弹框和键盘；
 * setInputFinishNoHideKeyboard(true) 时保持打开，由调用方在结果返回后 dismiss 或 clearText
 */
public class InputPayPwdDialog extends Dialog {
    /**
     * Both the LengthFilter and the completion test use this value, so the field never holds more
     * than six digits and the callback fires at exactly six.
     */
    private static final int PWD_LENGTH = 6;
    private final EditText etPayPwd;
    private boolean inputFinishNoHideKeyBor;
    private PasswordListener mPasswordListener;

    public InputPayPwdDialog(Activity activity) {
        super(activity, R.style.SureDialogStyle);
        int padding = ResourceUtil.getPx(R.dimen.sw_px_20);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(ResourceUtil.getPx(R.dimen.sw_px_10));
        content.setBackground(bg);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(ResourceUtil.getString(activity, R.string.qsrzfmm));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setGravity(Gravity.CENTER);
        content.addView(tvTitle);

        etPayPwd = new EditText(activity);
        // Number class with the password variation gives a digit keyboard and masked characters.
        etPayPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        etPayPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        etPayPwd.setGravity(Gravity.CENTER);
        etPayPwd.setLetterSpacing(1f);
        etPayPwd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        etPayPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires every time the length becomes six, e.g. after one digit is deleted and
                // typed again; clearText sets the length to 0 and fires nothing.
                if (s.length() == PWD_LENGTH) {
                    String pwd = s.toString();
                    if (!inputFinishNoHideKeyBor) {
                        // Runs before the listener, so by default the callback sees the dialog
                        // already closed and the keyboard hidden.
                        dismiss();
                    }
                    if (mPasswordListener != null) {
                        mPasswordListener.onSubmitPwd(pwd);
                    }
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = padding;
        content.addView(etPayPwd, lp);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // Width is the display width minus sw_px_60, which leaves that much screen outside the
            // panel; height follows the content.
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels - ResourceUtil.getPx(R.dimen.sw_px_60), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * true：输满后不关闭弹框、不收起键盘
     */
    public void setInputFinishNoHideKeyboard(boolean noHide) {
        this.inputFinishNoHideKeyBor = noHide;
    }

    public void setInputPasswordListener(PasswordListener listener) {
        this.mPasswordListener = listener;
    }

    public boolean isShow() {
        return isShowing();
    }

    /**
     * 清空已输入的密码，重新输入
     */
    public void clearText() {
        etPayPwd.setText("");
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after the window is shown, so typing lands in the field at once.
        etPayPwd.requestFocus();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard through the field before the window goes away; the automatic close in
        // afterTextChanged comes through here too.
        KeyboardUtil.hideKeyboard(etPayPwd);
        super.dismiss();
    }

    public interface PasswordListener {
        void onSubmitPwd(String password);
    }
}
