/*
 * Shows a price as two TextViews from one inflated layout, so the two spans can have different
 * text sizes: tvSpan1 holds the currency sign and tvSpan2 the amount. setSpanText and
 * setSpanTextColor set both spans directly. The price setters fill span 1 from a string resource
 * and span 2 from the price, showing "0" for null or empty input and otherwise the result of
 * StringUtil.replaceSurplusZero.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;

/** 仅适用 sp 12 和 16 的价格文字 因为 span 互相影响所以没法只设置全部文字大小 */
public class TextPriceSpan2View extends FrameLayout {

    /**
     * Kept for inflating the layout and looking up currency strings.
     */
    private Context context;
    private TextView tvSpan1;
    private TextView tvSpan2;

    public TextPriceSpan2View(Context context) {
        this(context, null);
    }

    public TextPriceSpan2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setView(R.layout.view_price_text_span2_12_16sp);
    }

    private void setView(int id) {
        // Inflated with attachToRoot false and then added, so the layout becomes the single child
        // of this FrameLayout.
        View view = LayoutInflater.from(context)
                .inflate(id, this, false);
        addView(view);
        tvSpan1 = view.findViewById(R.id.tvSpan1);
        tvSpan2 = view.findViewById(R.id.tvSpan2);
    }

    public void setSpanText(String span1, String span2) {
        ViewUtil.setText(tvSpan1, span1);
        ViewUtil.setText(tvSpan2, span2);
    }

    public void setSpanTextColor(int span1, int span2) {
        // ViewUtil.setTextColor takes the colour first and the view second, the reverse of
        // ViewUtil.setText.
        ViewUtil.setTextColor(span1, tvSpan1);
        ViewUtil.setTextColor(span2, tvSpan2);
    }

    /** 设置价格文字 */
    public void setSpanPriceText(String price) {
        ViewUtil.setText(tvSpan1, ResourceUtil.getString(context, R.string.rmb_money));
        ViewUtil.setText(tvSpan2, TextUtils.isEmpty(price) ? "0" : StringUtil.replaceSurplusZero(price));
    }

    /** 设置价格文字 中间空一格 */
    public void setSpanPriceText1Space(String price) {
        // Differs from setSpanPriceText only in the string resource used for span 1.
        ViewUtil.setText(tvSpan1, ResourceUtil.getString(context, R.string.rmb_money_nbsp));
        ViewUtil.setText(tvSpan2, TextUtils.isEmpty(price) ? "0" : StringUtil.replaceSurplusZero(price));
    }

    /** 设置价格文字划线 */
    public void setPriceStrikeLine() {
        // 添加中划线
        tvSpan1.getPaint().setFlags(tvSpan1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Strike-through is added to the paint's existing flags. Nothing here removes the
        // strike-through later.
        tvSpan2.getPaint().setFlags(tvSpan2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
