/*
 * Shows two prices side by side, each as a currency symbol in one text view followed by an amount
 * in another, using four text views taken from one inflated layout. The constructors inflate the
 * layout and cache the four views, so every setter depends on that having run first. Callers
 * either write raw text, or pass a currency type and amount strings that become symbol-and-amount
 * pairs. ThinBoldSpan can add a stroke to the first pair, and the second pair can be struck
 * through.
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

public class TextPriceSpan4View_12_18_12 extends FrameLayout {
    private TextView tvSpan1, tvSpan2, tvSpan3, tvSpan4;
    /**
     * Kept from the constructor for inflation and string lookups; it is the same object that
     * View.getContext() returns, which some methods below use instead.
     */
    private Context context;

    public TextPriceSpan4View_12_18_12(Context context) {
        // Passes null attributes so both construction paths inflate the same layout.
        this(context, null);
    }

    public TextPriceSpan4View_12_18_12(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Must run before any setter, because it fills tvSpan1 to tvSpan4, which are null until
        // then.
        setView(R.layout.view_price_text_span4_12_18_12sp);
    }

    private void setView(int res) {
        // Inflating with attachToRoot false and then calling addView makes the layout root this
        // FrameLayout's only child, with layout params generated from this parent.
        View view = LayoutInflater.from(context).inflate(res, this, false);
        addView(view);
        // findViewById returns null for any id that the inflated layout lacks.
        tvSpan1 = view.findViewById(R.id.tvSpan1);
        tvSpan2 = view.findViewById(R.id.tvSpan2);
        tvSpan3 = view.findViewById(R.id.tvSpan3);
        tvSpan4 = view.findViewById(R.id.tvSpan4);
    }

    /**
     * Writes the four strings as given, with no currency symbol and no zero handling, for callers
     * that build the text themselves.
     */
    public void setSpanText(String span1, String span2, String span3, String span4) {
        ViewUtil.setText(tvSpan1, span1);
        ViewUtil.setText(tvSpan2, span2);
        ViewUtil.setText(tvSpan3, span3);
        ViewUtil.setText(tvSpan4, span4);
    }

    /**
     * Colours go to spans 1 to 4 in argument order; the helper takes the colour before the view.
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
        // Only the value 1 selects the dollar strings, and any other value, including 0 or a
        // negative, takes the RMB branch. A null or empty amount shows "0" and skips
        // StringUtil.replaceSurplusZero.
        if (currencyType == 1) {
            ViewUtil.setText(tvSpan1, ResourceUtil.getString(context, R.string.dollar_money));
            ViewUtil.setText(tvSpan2, TextUtils.isEmpty(price) ? "0" : StringUtil.replaceSurplusZero(price));
            ViewUtil.setText(tvSpan3, ResourceUtil.getString(context, R.string.dollar_money));
            // The second amount comes from exchangeGoodsEndTime and gets the same empty check and
            // formatting as price.
            ViewUtil.setText(tvSpan4, TextUtils.isEmpty(exchangeGoodsEndTime) ? "0" : StringUtil.replaceSurplusZero(exchangeGoodsEndTime));
        } else {
            ViewUtil.setText(tvSpan1, ResourceUtil.getString(context, R.string.rmb_money));
            ViewUtil.setText(tvSpan2, TextUtils.isEmpty(price) ? "0" : StringUtil.replaceSurplusZero(price));
            ViewUtil.setText(tvSpan3, ResourceUtil.getString(context, R.string.rmb_money));
            ViewUtil.setText(tvSpan4, TextUtils.isEmpty(exchangeGoodsEndTime) ? "0" : StringUtil.replaceSurplusZero(exchangeGoodsEndTime));
        }
    }

    /** 加粗 */
    public void setSpanPriceBoldText(int currencyType, String price, String exchangeGoodsEndTime) {
        // Shadows the field with View.getContext(); both refer to the context the constructor
        // received.
        Context context = getContext();
        if (currencyType == 1) {
            // Only spans 1 and 2 get a ThinBoldSpan stroke, while spans 3 and 4 stay plain.
            ViewUtil.setText(tvSpan1, ThinBoldSpan.getDefaultSpanString(context, ResourceUtil.getString(context, R.string.dollar_money)));
            // TextView.setText takes the SpannableString directly as a CharSequence; an empty
            // price still shows a plain "0" with no bold span.
            tvSpan2.setText(TextUtils.isEmpty(price) ? "0" : ThinBoldSpan.getDefaultSpanString(context, StringUtil.replaceSurplusZero(price)));
            ViewUtil.setText(tvSpan3, ResourceUtil.getString(context, R.string.dollar_money));
            ViewUtil.setText(tvSpan4, TextUtils.isEmpty(exchangeGoodsEndTime) ? "0" : StringUtil.replaceSurplusZero(exchangeGoodsEndTime));
        } else {
            ViewUtil.setText(tvSpan1, ThinBoldSpan.getDefaultSpanString(context, ResourceUtil.getString(context, R.string.rmb_money)));
            tvSpan2.setText(TextUtils.isEmpty(price) ? "0" : ThinBoldSpan.getDefaultSpanString(context, StringUtil.replaceSurplusZero(price)));
            ViewUtil.setText(tvSpan3, ResourceUtil.getString(context, R.string.rmb_money));
            ViewUtil.setText(tvSpan4, TextUtils.isEmpty(exchangeGoodsEndTime) ? "0" : StringUtil.replaceSurplusZero(exchangeGoodsEndTime));
        }
    }

    /**
     * 根据货币类型显示两个价格，可选带空格的货币符号
     * type = 1：美元
     * 其它：人民币
     */
    public void setSpanPriceText(int currencyType, String price, boolean isPriceNbsp, String repPrice, boolean isRepriceNbsp) {
        // Each flag independently picks the _nbsp resource for its own pair. For example,
        // currencyType 2, isPriceNbsp true and isRepriceNbsp false put rmb_money_nbsp on span 1
        // and rmb_money on span 3.
        if (currencyType == 1) {
            ViewUtil.setText(tvSpan1, isPriceNbsp ? ResourceUtil.getString(context, R.string.dollar_money_nbsp) : ResourceUtil.getString(context, R.string.dollar_money));
            ViewUtil.setText(tvSpan2, TextUtils.isEmpty(price) ? "0" : StringUtil.replaceSurplusZero(price));
            ViewUtil.setText(tvSpan3, isRepriceNbsp ? ResourceUtil.getString(context, R.string.dollar_money_nbsp) : ResourceUtil.getString(context, R.string.dollar_money));
            ViewUtil.setText(tvSpan4, TextUtils.isEmpty(repPrice) ? "0" : StringUtil.replaceSurplusZero(repPrice));
        } else {
            ViewUtil.setText(tvSpan1, isPriceNbsp ? ResourceUtil.getString(context, R.string.rmb_money_nbsp) : ResourceUtil.getString(context, R.string.rmb_money));
            ViewUtil.setText(tvSpan2, TextUtils.isEmpty(price) ? "0" : StringUtil.replaceSurplusZero(price));
            ViewUtil.setText(tvSpan3, isRepriceNbsp ? ResourceUtil.getString(context, R.string.rmb_money_nbsp) : ResourceUtil.getString(context, R.string.rmb_money));
            ViewUtil.setText(tvSpan4, TextUtils.isEmpty(repPrice) ? "0" : StringUtil.replaceSurplusZero(repPrice));
        }
    }

    /** 加粗 */
    public void setSpanPriceBoldText(int currencyType, String price, boolean isPriceNbsp, String repPrice, boolean isRepriceNbsp) {
        // The symbol chosen by isPriceNbsp is bolded on span 1, and so is the amount on span 2;
        // span 3 keeps the plain symbol chosen by isRepriceNbsp.
        if (currencyType == 1) {
            ViewUtil.setText(tvSpan1, ThinBoldSpan.getDefaultSpanString(context, isPriceNbsp ? ResourceUtil.getString(context, R.string.dollar_money_nbsp) : ResourceUtil.getString(context, R.string.dollar_money)));
            tvSpan2.setText(TextUtils.isEmpty(price) ? "0" : ThinBoldSpan.getDefaultSpanString(getContext(), StringUtil.replaceSurplusZero(price)));
            ViewUtil.setText(tvSpan3, isRepriceNbsp ? ResourceUtil.getString(context, R.string.dollar_money_nbsp) : ResourceUtil.getString(context, R.string.dollar_money));
            ViewUtil.setText(tvSpan4, TextUtils.isEmpty(repPrice) ? "0" : StringUtil.replaceSurplusZero(repPrice));
        } else {
            ViewUtil.setText(tvSpan1, ThinBoldSpan.getDefaultSpanString(context, isPriceNbsp ? ResourceUtil.getString(context, R.string.rmb_money_nbsp) : ResourceUtil.getString(context, R.string.rmb_money)));
            tvSpan2.setText(TextUtils.isEmpty(price) ? "0" : ThinBoldSpan.getDefaultSpanString(getContext(), StringUtil.replaceSurplusZero(price)));
            ViewUtil.setText(tvSpan3, isRepriceNbsp ? ResourceUtil.getString(context, R.string.rmb_money_nbsp) : ResourceUtil.getString(context, R.string.rmb_money));
            ViewUtil.setText(tvSpan4, TextUtils.isEmpty(repPrice) ? "0" : StringUtil.replaceSurplusZero(repPrice));
        }
    }

    /**
     * 市场价添加横线
     */
    public void setMarketPriceStrikeLine() {
        // ORing STRIKE_THRU_TEXT_FLAG into the paint's current flags keeps its other flags, and a
        // repeated call changes nothing. The line covers both the symbol and the amount of the
        // second pair.
        tvSpan3.getPaint().setFlags(tvSpan3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvSpan4.getPaint().setFlags(tvSpan4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
