/*
 * Shrinks the text in 1 px steps, from the size it had at construction down to minTextSize, until
 * its one-line width fits the content width times the line count. A refit runs when the text
 * changes, when the width changes, or when a new minimum is set. Each refit starts again from the
 * largest size, so shorter text grows back. Until setMinTextSize is called the minimum equals the
 * maximum, so nothing shrinks.
 */
package com.calrolix.lib.base.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks its text, from the size it was given down to the minimum (sp), until the
 * text fits its width on its lines.
 */
public class AutofitTextView extends AppCompatTextView {
    private float maxTextSize;
    private float minTextSize;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getTextSize is in pixels and already holds any size from the XML attributes; it is read
        // once, so the sizes refitText sets later never raise the upper bound.
        maxTextSize = getTextSize();
        minTextSize = maxTextSize;
    }

    public void setMinTextSize(float minTextSizeSp) {
        // Converted from sp to px because refitText compares pixel sizes.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSizeSp, getResources().getDisplayMetrics());
        // Before layout getWidth is 0, so refitText returns early; onSizeChanged refits once the
        // width is known.
        refitText(getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(w);
        }
    }

    private void refitText(int width) {
        // Example: width 300 with 10 px padding on each side and maxLines 2 gives 280 × 2 = 560
        // px; when no line limit is set (MAX_VALUE) it counts as one line.
        int available = (width - getPaddingLeft() - getPaddingRight()) * Math.max(1, getMaxLines() == Integer.MAX_VALUE ? 1 : getMaxLines());
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        String text = getText().toString();
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Example: with max 40 and min 24, text 600 px wide at size 40 and 560 available, and
        // width proportional to size, the loop tries 39 and 38 and stops at 37 (about 555 px).
        while (size > minTextSize && paint.measureText(text) > available) {
            size = Math.max(minTextSize, size - 1);
            paint.setTextSize(size);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
