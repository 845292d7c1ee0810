/*
 * A money-amount input field: it takes decimal number input and passes every TextWatcher event on
 * to an optional TextChangedCallBack. After each edit, restrictText cuts the fraction to two
 * digits, drops a leading zero and turns a leading dot into "0.". The textChange flag lets
 * restrictText rewrite the text without that rewrite being restricted again. getMoneyText gives
 * the value without a trailing dot.
 */
package com.belvivo.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class MoneyEditText extends AppCompatEditText {

    public MoneyEditText(@NonNull Context context) {
        this(context, null);
    }

    public MoneyEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        setFocusable(true);
        setFocusableInTouchMode(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mTextChangedCallBack != null) mTextChangedCallBack.textChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mTextChangedCallBack != null) mTextChangedCallBack.onBeforeTextChanged(s, start, count, after);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The callback runs before restrictText, so it first sees the unrestricted text;
                // any setText in restrictText then fires a further round of events.
                if (mTextChangedCallBack != null) mTextChangedCallBack.onAfterTextChanged(s);
                if (!textChange) {
                    restrictText();
                }
                // Cleared on every pass, so a skip requested by restrictText covers only one
                // afterTextChanged.
                textChange = false;
            }
        });
    }

    private TextChangedCallBack mTextChangedCallBack;

    public void setTextChangedCallBack(TextChangedCallBack textChangedCallBack) {
        mTextChangedCallBack = textChangedCallBack;
    }

    public interface TextChangedCallBack {
        void onAfterTextChanged(Editable s);

        void onBeforeTextChanged(CharSequence s, int start,
                                 int count, int after);

        void textChanged(CharSequence s, int start,
                         int before, int count);
    }

    private boolean textChange;

    private void restrictText() {
        String text = getText().toString();
        if (TextUtils.isEmpty(text)) return;
        // 4.小数点后只允许输入两位
        if (text.contains(".")) {
            int posDot = text.indexOf(".");// 获取.的索引
            int length = text.length() - 1;
            // All digits after the second decimal place are dropped, e.g. "1.2345": posDot 1,
            // length 5, 5 - 1 = 4 > 2, giving "1.23".
            if (length - posDot > 2) {// 判断输入的小数位数
                text = text.substring(0, posDot + 3);
                // Set before setText because setText calls afterTextChanged right away; that
                // nested call then skips restrictText, and the checks below go on with the
                // truncated text.
                textChange = true;
                setText(text);
                setSelection(text.length());
            }
        }
        // 去掉整数部分开头多余的0
        if ( text.startsWith("0") && !text.startsWith("0.") && text.length() > 1 ) {
            // This setText leaves textChange false, so the nested afterTextChanged runs
            // restrictText again: "007" becomes "07" and then "7", while "0.5" is left alone.
            setText(text.substring(1));
            setSelection(1);
        }
        // 如果以.开始默认转换为 0.
        if (text.startsWith(".")) {
            setText("0" + text);
            setSelection(2);
        }
    }

    /**
     * A trailing dot is stripped, e.g. "12." gives "12"; empty text stays empty.
     */
    public String getMoneyText() {
        String text = getText().toString();
        if (text.endsWith(".")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

}
