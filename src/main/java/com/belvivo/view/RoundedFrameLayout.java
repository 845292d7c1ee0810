/*
 * A FrameLayout with a rounded-rectangle background of a single colour. init in every constructor
 * reads the radius and colour from the RoundedRelativeView attributes, falling back to 8dp and
 * white, and setColor swaps the fill later.
 */
package com.belvivo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.jzvd.JZUtils;

import com.belvivo.R;

public class RoundedFrameLayout extends FrameLayout {

    /**
     * Radius in pixels, stored so setColor keeps the same corners.
     */
    private int cornerRadius;
    private GradientDrawable gradientDrawable;

    public RoundedFrameLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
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
        // hasValue separates an absent colour from a given one, and the read happens before the
        // recycle below.
        if (typedArray != null && typedArray.hasValue(R.styleable.RoundedRelativeView_roundedViewColor)) {
            gradientDrawable.setColor(typedArray.getColor(R.styleable.RoundedRelativeView_roundedViewColor, 0XFFFFFFFF));
        } else {
            gradientDrawable.setColor(0XFFFFFFFF);
        }
        if (typedArray != null) {
            typedArray.recycle();
        }

        gradientDrawable.setCornerRadius(cornerRadius);

        // The superclass constructor has already applied any XML background, so this drawable
        // takes its place.
        setBackground(gradientDrawable);

    }

    /**
     * Changes only the fill colour, keeping the radius from construction, and sets the same
     * drawable as the background again.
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
