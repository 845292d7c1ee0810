/*
 * Shows two text views from one inflated layout and lets callers set their text and colours or
 * strike both through; the constructor must inflate and cache the views before any setter runs.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;

public class TextSaleView extends FrameLayout {
    private TextView tvSpan1, tvSpan2;
    private Context context;

    public TextSaleView(Context context) {
        this(context, null);
    }

    public TextSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Fills tvSpan1 and tvSpan2, which the setters read.
        setView(R.layout.view_sale_text_span);
    }

    private void setView(int res) {
        // The layout root is added as the only child, with params from this parent because
        // attachToRoot is false.
        View view = LayoutInflater.from(context).inflate(res, this, false);
        addView(view);
        tvSpan1 = view.findViewById(R.id.tvSpan1);
        tvSpan2 = view.findViewById(R.id.tvSpan2);
    }

    public void setSpanText(String span1, String span2) {
        ViewUtil.setText(tvSpan1, span1);
        ViewUtil.setText(tvSpan2, span2);
    }

    public void setSpanTextColor(int color1, int color2) {
        ViewUtil.setTextColor(color1, tvSpan1);
        ViewUtil.setTextColor(color2, tvSpan2);
    }

    /**
     * The flag is ORed into each paint's existing flags, so both views are struck through and
     * other flags stay set.
     */
    public void setPriceStrikeLine() {
        tvSpan1.getPaint().setFlags(tvSpan1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvSpan2.getPaint().setFlags(tvSpan2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
