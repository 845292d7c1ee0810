/*
 * Shows two prices, each as a currency symbol text view followed by an amount text view, using
 * four views cached from its own inflated layout. The constructors inflate and cache the views, so
 * they must run before the setters. Callers give raw text, or amount strings with or without a
 * currency type, and may strike through the second pair. It has no bold variants.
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

public class TextPriceSpan4View_12_22_12_yellow extends FrameLayout {
    private TextView tvSpan1, tvSpan2, tvSpan3, tvSpan4;
    /**
     * The constructor's context, the same object View.getContext() returns, used for inflation and
     * string lookups.
     */
    private Context context;

    public TextPriceSpan4View_12_22_12_yellow(Context context) {
        this(context, null);
    }

    public TextPriceSpan4View_12_22_12_yellow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates and caches tvSpan1 to tvSpan4; until this runs they are null.
        setView(R.layout.view_price_text_span4_12_22_12_yellow);
    }

    private void setView(int res) {
        // With attachToRoot false, addView makes the layout root the single child and generates
        // its layout params from this parent.
        View view = LayoutInflater.from(context).inflate(res, this, false);
        addView(view);
        tvSpan1 = view.findViewById(R.id.tvSpan1);
        tvSpan2 = view.findViewById(R.id.tvSpan2);
        tvSpan3 = view.findViewById(R.id.tvSpan3);
        tvSpan4 = view.findViewById(R.id.tvSpan4);
    }

    /**
     * Writes the strings unchanged, with no symbol and no "0" fallback.
     */
    public void setSpanText(String span1, String span2, String span3, String span4) {
        ViewUtil.setText(tvSpan1, span1);
        ViewUtil.setText(tvSpan2, span2);
        ViewUtil.setText(tvSpan3, span3);
        ViewUtil.setText(tvSpan4, span4);
    }

    /**
     * Each helper call takes the colour first and then the target view.
     */
    public void setSpanTextColor(int color1, int color2, int color3, int color4) {
        ViewUtil.setTextColor(color1, tvSpan1);
        ViewUtil.setTextColor(color2, tvSpan2);
        ViewUtil.setTextColor(color3, tvSpan3);
        ViewUtil.setTextColor(color4, tvSpan4);
    }

    /**
     * 根据货币类型显示两个价格
     * type = 1：美元
     * 其它：人民币
     */
    public void setSpanPriceText(int currencyType, String price, String exchangeGoodsEndTime) {
        // Only 1 picks the dollar strings, and any other value falls to RMB. A null or empty
        // amount shows "0" and is not passed to StringUtil.replaceSurplusZero.
        if (currencyType == 1) {
            ViewUtil.setText(tvSpan1, ResourceUtil.getString(context, R.string.dollar_money));
            ViewUtil.setText(tvSpan2, TextUtils.isEmpty(price) ? "0" : StringUtil.replaceSurplusZero(price));
            ViewUtil.setText(tvSpan3, ResourceUtil.getString(context, R.string.dollar_money));
            ViewUtil.setText(tvSpan4, TextUtils.isEmpty(exchangeGoodsEndTime) ? "0" : StringUtil.replaceSurplusZero(exchangeGoodsEndTime));
        } else {
            ViewUtil.setText(tvSpan1, ResourceUtil.getString(context, R.string.rmb_money));
            ViewUtil.setText(tvSpan2, TextUtils.isEmpty(price) ? "0" : StringUtil.replaceSurplusZero(price));
            ViewUtil.setText(tvSpan3, ResourceUtil.getString(context, R.string.rmb_money));
            ViewUtil.setText(tvSpan4, TextUtils.isEmpty(exchangeGoodsEndTime) ? "0" : StringUtil.replaceSurplusZero(exchangeGoodsEndTime));
        }
    }

    /**
     * Gives the same output as the currency-type overload called with any value other than 1, so
     * both symbols are rmb_money.
     */
    public void setSpanPriceText(String price, String exchangeGoodsEndTime) {
        ViewUtil.setText(tvSpan1, ResourceUtil.getString(context, R.string.rmb_money));
        ViewUtil.setText(tvSpan2, TextUtils.isEmpty(price) ? "0" : StringUtil.replaceSurplusZero(price));
        ViewUtil.setText(tvSpan3, ResourceUtil.getString(context, R.string.rmb_money));
        ViewUtil.setText(tvSpan4, TextUtils.isEmpty(exchangeGoodsEndTime) ? "0" : StringUtil.replaceSurplusZero(exchangeGoodsEndTime));

    }

    /**
     * 市场价添加横线
     */
    public void setMarketPriceStrikeLine() {
        // ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags, and a second call changes
        // nothing.
        tvSpan3.getPaint().setFlags(tvSpan3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvSpan4.getPaint().setFlags(tvSpan4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


}
