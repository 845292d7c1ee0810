/*
 * An AppCompatEditText that puts a clear icon in its end compound-drawable slot and empties itself
 * when that icon is tapped. Text and focus changes both call updateClearIcon, which adds or
 * removes the icon. onTouchEvent tests each lift against whatever end drawable is present.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点它清空
 */
public class XEditTextWithClear extends AppCompatEditText {
    private Drawable mClearDrawable;

    public XEditTextWithClear(Context context) {
        super(context);
        init();
    }

    public XEditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XEditTextWithClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            // Bounds must be set by hand because setCompoundDrawablesRelative uses the drawable's
            // own bounds. A 40px text size gives a 48px square icon.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Setting another focus listener from outside replaces this one, and focus changes then
        // stop updating the icon.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are kept; only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // A lift within the icon's width of the right padding clears the text and consumes the
        // event. With width 600, right padding 20 and a 48px icon, lifts at x ≥ 532 clear.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
