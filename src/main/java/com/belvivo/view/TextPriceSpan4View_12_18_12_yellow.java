/*
 * Shows two prices that always use the RMB symbol resources, each as a symbol text view followed
 * by an amount text view, using four views cached from one inflated layout. The constructors
 * inflate and cache the views, so they must run before any setter. Setters either take raw
 * strings, or take amount strings and pair each with an RMB symbol, optionally with the
 * no-break-space resource and a ThinBoldSpan stroke on the first pair. The second pair can be
 * struck through.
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

public class TextPriceSpan4View_12_18_12_yellow extends FrameLayout {
    private TextView tvSpan1, tvSpan2, tvSpan3, tvSpan4;
    /**
     * Same object as View.getContext(); used for inflation and string resources.
     */
    private Context context;

    public TextPriceSpan4View_12_18_12_yellow(Context context) {
        this(context, null);
    }

    public TextPriceSpan4View_12_18_12_yellow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Fills the four span fields that every setter below reads.
        setView(R.layout.view_price_text_span4_12_18_12_yellow);
    }

    private void setView(int res) {
        // The layout root becomes this FrameLayout's only child, with params generated from this
        // parent because attachToRoot is false.
        View view = LayoutInflater.from(context).inflate(res, this, false);
        addView(view);
        tvSpan1 = view.findViewById(R.id.tvSpan1);
        tvSpan2 = view.findViewById(R.id.tvSpan2);
        tvSpan3 = view.findViewById(R.id.tvSpan3);
        tvSpan4 = view.findViewById(R.id.tvSpan4);
    }

    /**
     * Raw text for all four views, with no symbol or "0" fallback added.
     */
    public void setSpanText(String span1, String span2, String span3, String span4) {
        ViewUtil.setText(tvSpan1, span1);
        ViewUtil.setText(tvSpan2, span2);
        ViewUtil.setText(tvSpan3, span3);
        ViewUtil.setText(tvSpan4, span4);
    }

    /**
     * The colour argument comes first in each helper call, then the view.
     */
    public void setSpanTextColor(int color1, int color2, int color3, int color4) {
        ViewUtil.setTextColor(color1, tvSpan1);
        ViewUtil.setTextColor(color2, tvSpan2);
        ViewUtil.setTextColor(color3, tvSpan3);
        ViewUtil.setTextColor(color4, tvSpan4);
    }

    /**
     * 以人民币显示两个价格
     */
    public void setSpanPriceText(String price, String exchangeGoodsEndTime) {
        // No currency type is taken, so both symbols are always rmb_money. A null or empty amount
        // shows "0" without going through StringUtil.replaceSurplusZero.
        ViewUtil.setText(tvSpan1, ResourceUtil.getString(context, R.string.rmb_money));
        ViewUtil.setText(tvSpan2, TextUtils.isEmpty(price) ? "0" : StringUtil.replaceSurplusZero(price));
        ViewUtil.setText(tvSpan3, ResourceUtil.getString(context, R.string.rmb_money));
        ViewUtil.setText(tvSpan4, TextUtils.isEmpty(exchangeGoodsEndTime) ? "0" : StringUtil.replaceSurplusZero(exchangeGoodsEndTime));

    }

    /** 加粗 */
    public void setSpanPriceBoldText(String price, String exchangeGoodsEndTime) {
        // View.getContext() returns the constructor's context, so this local matches the field it
        // shadows.
        Context context = getContext();
        ViewUtil.setText(tvSpan1, ThinBoldSpan.getDefaultSpanString(context, ResourceUtil.getString(context, R.string.rmb_money)));
        // The SpannableString is passed straight to TextView.setText; an empty price gives an
        // unstyled "0".
        tvSpan2.setText(TextUtils.isEmpty(price) ? "0" : ThinBoldSpan.getDefaultSpanString(context, StringUtil.replaceSurplusZero(price)));
        ViewUtil.setText(tvSpan3, ResourceUtil.getString(context, R.string.rmb_money));
        ViewUtil.setText(tvSpan4, TextUtils.isEmpty(exchangeGoodsEndTime) ? "0" : StringUtil.replaceSurplusZero(exchangeGoodsEndTime));
    }

    /**
     * 以人民币显示两个价格，可选带空格的货币符号
     */
    public void setSpanPriceText(String price, boolean isPriceNbsp, String repPrice, boolean isRepriceNbsp) {
        // The two flags act independently. For example, isPriceNbsp false and isRepriceNbsp true
        // give rmb_money on span 1 and rmb_money_nbsp on span 3.
        ViewUtil.setText(tvSpan1, isPriceNbsp ? ResourceUtil.getString(context, R.string.rmb_money_nbsp) : ResourceUtil.getString(context, R.string.rmb_money));
        ViewUtil.setText(tvSpan2, TextUtils.isEmpty(price) ? "0" : StringUtil.replaceSurplusZero(price));
        ViewUtil.setText(tvSpan3, isRepriceNbsp ? ResourceUtil.getString(context, R.string.rmb_money_nbsp) : ResourceUtil.getString(context, R.string.rmb_money));
        ViewUtil.setText(tvSpan4, TextUtils.isEmpty(repPrice) ? "0" : StringUtil.replaceSurplusZero(repPrice));

    }

    /** 加粗 */
    public void setSpanPriceBoldText(String price, boolean isPriceNbsp, String repPrice, boolean isRepriceNbsp) {
        // Only the first symbol and the first amount are bolded, and the second pair is written
        // plain.
        ViewUtil.setText(tvSpan1, ThinBoldSpan.getDefaultSpanString(context, isPriceNbsp ? ResourceUtil.getString(context, R.string.rmb_money_nbsp) : ResourceUtil.getString(context, R.string.rmb_money)));
        tvSpan2.setText(TextUtils.isEmpty(price) ? "0" : ThinBoldSpan.getDefaultSpanString(getContext(), StringUtil.replaceSurplusZero(price)));
        ViewUtil.setText(tvSpan3, isRepriceNbsp ? ResourceUtil.getString(context, R.string.rmb_money_nbsp) : ResourceUtil.getString(context, R.string.rmb_money));
        ViewUtil.setText(tvSpan4, TextUtils.isEmpty(repPrice) ? "0" : StringUtil.replaceSurplusZero(repPrice));
    }

    /**
     * 市场价添加横线
     */
    public void setMarketPriceStrikeLine() {
        // The flag is ORed into the existing paint flags, so other flags survive and calling twice
        // has no further effect.
        tvSpan3.getPaint().setFlags(tvSpan3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvSpan4.getPaint().setFlags(tvSpan4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


}
