/*
 * A FrameLayout that adds one heart view for each addFavor call and animates it away. Each heart
 * is a 24 dp oval with a random colour from a fixed palette, placed at the bottom centre. It then
 * rises, drifts sideways and fades over 2.5 s, and is removed from the layout when the animation
 * ends, so hearts do not pile up.
 */
package com.calrolix.livelib.live.common.widget.like;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Likes float up from the bottom of this layout as small coloured hearts that fade out.
 */
public class TCHeartLayout extends FrameLayout {
    private static final int[] COLORS = {0xFFFF4081, 0xFFFF9800, 0xFF8BC34A, 0xFF03A9F4, 0xFFE040FB};
    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        View heart = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        // A new random colour is picked for each heart, independent of the previous one.
        shape.setColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setBackground(shape);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The heart rises by the layout height minus its own size, but by at least one heart size
        // if the layout is short or not yet measured. It drifts up to one size to either side. For
        // example, a height of 600 px with a size of 72 px gives a 528 px rise.
        heart.animate()
                .translationY(-Math.max(getHeight() - size, size))
                .translationX((random.nextFloat() - 0.5f) * size * 2)
                .alpha(0f)
                .setDuration(2500)
                .withEndAction(() -> removeView(heart))
                .start();
    }
}
