/*
 * Builds SpannableStrings whose whole text carries a ThinBoldSpan, which makes glyphs look heavier
 * by drawing them filled and stroked. The static helpers wrap a string, return an empty
 * SpannableString for null, and can also add a StrikethroughSpan. When the text is drawn,
 * updateDrawState converts the stored dp width to whole pixels using the application's display
 * metrics.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;

import com.belvivo.MyApplication;

/**
 * 加粗字体
 */

public class ThinBoldSpan extends CharacterStyle {

    /**
     * Stroke width in dp; it is turned into pixels only when the text is drawn.
     */
    private float strokeWidthDp;

    public ThinBoldSpan(float strokeWidthDp) {
        this.strokeWidthDp = strokeWidthDp;
    }

    public static SpannableString getDefaultSpanString(String msg) {
        // The overloads without a Context use a default of 0.336dp, while the Context overload
        // uses 0.5dp.
        return getSpanString(msg, 0.336f, false);
    }

    public static SpannableString getDefaultSpanString(String msg, float strokeWidthDp) {
        return getSpanString(msg, strokeWidthDp, false);
    }

    public static SpannableString getDefaultSpanString(Context context, String msg) {
        return getSpanString(context, msg, 0.5f);
    }

    public static SpannableString getSpanString(Context context, String msg, float floatDp) {
        // A null message gives an empty span string instead of reaching the SpannableString
        // constructor.
        if (msg == null) return new SpannableString("");
        SpannableString span = new SpannableString(msg);
        // The span covers every character; with SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the
        // start is included but text appended at the end is not.
        span.setSpan(new ThinBoldSpan(floatDp), 0, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString getDefaultSpanString(String msg, boolean showDelete) {
        return getSpanString(msg, 0.336f, showDelete);
    }

    public static SpannableString getSpanString(String msg, float floatDp, boolean showDelete) {
        if (msg == null) return new SpannableString("");
        SpannableString span = new SpannableString(msg);
        span.setSpan(new ThinBoldSpan(floatDp), 0, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The optional strike-through covers the same full range as the bold span.
        if (showDelete) {
            span.setSpan(new StrikethroughSpan(), 0, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // FILL_AND_STROKE draws the outline on top of the fill, so a wider stroke thickens each
        // glyph.
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(dpToPx(strokeWidthDp));
    }

    public int dpToPx(float dp) {
        // applyDimension multiplies dp by the density, and the int cast truncates. At density 2.0,
        // 0.5dp becomes 1px but 0.336dp gives 0.672, which truncates to 0; at density 3.0, 0.336dp
        // gives 1.008, which becomes 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, MyApplication.getInstance().getResources().getDisplayMetrics());
    }
}
