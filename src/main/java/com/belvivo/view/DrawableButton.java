/*
 * AppCompatButton whose top compound drawable can be swapped at run time while keeping the bounds
 * of the drawable it replaces, so the new icon takes the old size and position.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

/**
 * 底部导航按钮：图标在文字上方，可在代码里替换图标（大小沿用原图标的大小）
 */
public class DrawableButton extends AppCompatButton {

    public DrawableButton(Context context) {
        super(context);
    }

    public DrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableTop(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the top drawable.
        Drawable[] drawables = getCompoundDrawables();
        if (drawable != null) {
            Drawable old = drawables[1];
            // For example, a 48x48 image replacing a top icon bounded 0,0,24,24 is drawn at 24x24.
            // With no old icon or empty bounds, the intrinsic size is used.
            if (old != null && !old.getBounds().isEmpty()) {
                drawable.setBounds(old.getBounds());
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        // setCompoundDrawables uses bounds already set, which is why they are assigned above. A
        // null drawable clears only the top slot.
        setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
    }
}
