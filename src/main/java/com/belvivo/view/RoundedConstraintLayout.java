/*
 * A ConstraintLayout whose background is a rounded rectangle filled with one colour. init builds
 * it from the RoundedRelativeView attributes in every constructor, and setColor later changes only
 * the fill.
 */
package com.belvivo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.JZUtils;

import com.belvivo.R;

public class RoundedConstraintLayout extends ConstraintLayout {

    /**
     * Radius in pixels, kept so setColor can apply it again.
     */
    private int cornerRadius;
    private GradientDrawable gradientDrawable;

    public RoundedConstraintLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public RoundedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public RoundedConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = null;
        // Load attributes: index 1 is the corner radius, index 0 the view color
        if (attrs != null) {
            typedArray = getContext().obtainStyledAttributes(
                    attrs, R.styleable.RoundedRelativeView
            );
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundedRelativeView_roundedCornerRadius, JZUtils.dip2px(getContext(), 8));
        } else {
            cornerRadius = JZUtils.dip2px(getContext(), 8);
        }

        gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The colour has to be read before the array is recycled below, because a recycled
        // TypedArray may not be read. The fill is white when no colour is given.
        if (typedArray != null && typedArray.hasValue(R.styleable.RoundedRelativeView_roundedViewColor)) {
            gradientDrawable.setColor(typedArray.getColor(R.styleable.RoundedRelativeView_roundedViewColor, 0XFFFFFFFF));
        } else {
            gradientDrawable.setColor(0XFFFFFFFF);
        }
        if (typedArray != null) {
            typedArray.recycle();
        }

        gradientDrawable.setCornerRadius(cornerRadius);

        // Runs after the superclass constructor, so this replaces any background set in XML.
        setBackground(gradientDrawable);
    }

    /**
     * Recolours the existing drawable, sets its shape and radius again and reassigns it as the
     * background.
     */
    public void setColor(int color) {
        if (gradientDrawable != null) {
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(cornerRadius);
            setBackground(gradientDrawable);
        }
    }
}
