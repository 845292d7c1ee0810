/*
 * Shows a selling price and a market price together as four TextViews from one layout: spans 1 and
 * 3 hold currency signs, and spans 2 and 4 hold the amounts. The price setters fill the signs from
 * string resources and the amounts through StringUtil.replaceSurplusZero, with "0" for a null or
 * empty price. setSpanText and setSpanTextColor set all four spans directly, and
 * setMarketPriceStrikeLine strikes through only the market-price pair.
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

/** 仅适用 sp 12 16 12 的四个价格文字在一起 因为 span 互相影响所以没法只设置全部文字大小 默认以 ￥ 符号显示 */
public class TextPriceSpan4View_12_16_12 extends FrameLayout {

    /**
     * Kept for inflating the layout and looking up currency strings.
     */
    private Context context;
    private TextView tvSpan1;
    private TextView tvSpan2;
    private TextView tvSpan3;
    private TextView tvSpan4;

    public TextPriceSpan4View_12_16_12(Context context) {
        this(context, null);
    }

    public TextPriceSpan4View_12_16_12(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setView(R.layout.view_price_text_span4_12_16_12sp);
    }

    private void setView(int id) {
        // Inflated with attachToRoot false and then added, so the layout becomes the single child
        // of this FrameLayout.
        View view = LayoutInflater.from(context)
                .inflate(id, this, false);
        addView(view);
        tvSpan1 = view.findViewById(R.id.tvSpan1);
        tvSpan2 = view.findViewById(R.id.tvSpan2);
        tvSpan3 = view.findViewById(R.id.tvSpan3);
        tvSpan4 = view.findViewById(R.id.tvSpan4);
    }

    /**
     * Arguments map to spans by position: sign, selling amount, sign, market amount.
     */
    public void setSpanText(String span1, String span2, String span3, String span4) {
        ViewUtil.setText(tvSpan1, span1);
        ViewUtil.setText(tvSpan2, span2);
        ViewUtil.setText(tvSpan3, span3);
        ViewUtil.setText(tvSpan4, span4);
    }

    /**
     * ViewUtil.setTextColor takes the colour first and the view second, the reverse of
     * ViewUtil.setText.
     */
    public void setSpanTextColor(int span1, int span2, int span3, int span4) {
        ViewUtil.setTextColor(span1, tvSpan1);
        ViewUtil.setTextColor(span2, tvSpan2);
        ViewUtil.setTextColor(span3, tvSpan3);
        ViewUtil.setTextColor(span4, tvSpan4);
    }

    /** 设置价格文字
     * @param sellingPrice 售价
     * @param marketPrice 市场价格*/
    public void setSpanPriceText(String sellingPrice, String marketPrice) {
        // Both signs come from rmb_money, the same text the other overload uses when currencyType
        // is not 1.
        ViewUtil.setText(tvSpan1, ResourceUtil.getString(context, R.string.rmb_money));
        ViewUtil.setText(tvSpan2, TextUtils.isEmpty(sellingPrice) ? "0" : StringUtil.replaceSurplusZero(sellingPrice));
        ViewUtil.setText(tvSpan3, ResourceUtil.getString(context, R.string.rmb_money));
        ViewUtil.setText(tvSpan4, TextUtils.isEmpty(marketPrice) ? "0" : StringUtil.replaceSurplusZero(marketPrice));
    }

    /** 设置价格文字
     * @param currencyType 1 美元符号，其他为人民币符号
     * @param sellingPrice 售价
     * @param marketPrice 市场价格*/
    public void setSpanPriceText(int currencyType ,String sellingPrice, String marketPrice) {
        // Only the value 1 selects dollar_money for both signs; 0, negatives and every other value
        // fall through to rmb_money. For example, (1, "12.50", "") puts the dollar sign in spans 1
        // and 3, replaceSurplusZero("12.50") in span 2 and "0" in span 4.
        if (currencyType ==1){
            ViewUtil.setText(tvSpan1, ResourceUtil.getString(context, R.string.dollar_money));
            // The amounts are formatted the same way in both branches; only the sign resource
            // differs.
            ViewUtil.setText(tvSpan2, TextUtils.isEmpty(sellingPrice) ? "0" : StringUtil.replaceSurplusZero(sellingPrice));
            ViewUtil.setText(tvSpan3, ResourceUtil.getString(context, R.string.dollar_money));
            ViewUtil.setText(tvSpan4, TextUtils.isEmpty(marketPrice) ? "0" : StringUtil.replaceSurplusZero(marketPrice));
        }else{
            // Identical to the two-argument setSpanPriceText.
            ViewUtil.setText(tvSpan1, ResourceUtil.getString(context, R.string.rmb_money));
            ViewUtil.setText(tvSpan2, TextUtils.isEmpty(sellingPrice) ? "0" : StringUtil.replaceSurplusZero(sellingPrice));
            ViewUtil.setText(tvSpan3, ResourceUtil.getString(context, R.string.rmb_money));
            ViewUtil.setText(tvSpan4, TextUtils.isEmpty(marketPrice) ? "0" : StringUtil.replaceSurplusZero(marketPrice));
        }
    }


    /** 设置市场价格文字划线 */
    public void setMarketPriceStrikeLine() {
        // 添加中划线
        tvSpan3.getPaint().setFlags(tvSpan3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only spans 3 and 4, the market price, are struck through. The flag is added to the
        // paint's existing flags, and nothing here clears the strike-through.
        tvSpan4.getPaint().setFlags(tvSpan4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
