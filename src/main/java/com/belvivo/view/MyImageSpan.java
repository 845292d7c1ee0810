/*
 * An ImageSpan that lines its drawable up with the surrounding text. getSize reports the drawable
 * width and reshapes the line metrics around the drawable's middle, and draw centres the drawable
 * vertically between the line's top and bottom. Both catch any exception and fall back to a width
 * of 20 or to drawing nothing.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public MyImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public MyImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        try {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                // 获取文字的高度
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // 图片中线相对文字偏移四分之一文字高度
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;
                // 对应drawable容器fm
                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // The span's width is the right edge of the drawable bounds.
            return rect.right;
        } catch (Exception e) {
            return 20;
        }

    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        try {
            Drawable drawable = getDrawable();
            canvas.save();
            Rect rect = drawable.getBounds();
            // E.g. a line from top 0 to bottom 60, with drawable bounds ending at 40, is shifted
            // down by (60 - 0 - 40) / 2 = 10.
            canvas.translate(x, top + (bottom - top - rect.bottom) / 2);
            drawable.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
        }
    }


}
