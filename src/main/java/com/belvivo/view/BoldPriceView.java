/*
 * Price display that inflates a layout with a currency symbol, an integer part and a decimal part
 * into this FrameLayout. The symbol is set once at construction. Callers either set the whole
 * price in one text view, or split it at the first dot so the fraction goes into its own view.
 */
package com.belvivo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;

/**
 * Describe：价格加粗的View
 */
public final class BoldPriceView extends FrameLayout {
    /**
     * 价格
     */
    private TextView tvPrice;
    /**
     * 价格小数点和小数
     */
    private TextView tvPriceDecimal;

    /**
     * ￥
     */
    private TextView tvPriceRmb;

    public BoldPriceView(Context context) {
        this(context, null);
    }

    public BoldPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setView(R.layout.view_bold_price);
    }

    /**
     * Inflates into this view, so the three TextViews are looked up from its own children. The
     * layout must contain all three ids.
     */
    private void setView(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this);
        tvPrice = findViewById(R.id.tvPrice);
        tvPriceDecimal = findViewById(R.id.tvPriceDecimal);
        tvPriceRmb = findViewById(R.id.tvPriceRmb);
        // The currency string is wrapped by ThinBoldSpan with the factor 0.4F.
        tvPriceRmb.setText(ThinBoldSpan.getDefaultSpanString(
                ResourceUtil.getString(getContext(), R.string.rmb_money),
                0.4F));
    }

    /**
     * Only tvPrice is written, so any decimal text shown by an earlier call stays visible.
     */
    public void setPriceInfo(String price) {
        ViewUtil.setText(tvPrice, price);
    }

    public void setPriceDecimalSmallInfo(String price) {
        // The split happens at the first dot. For example, "12.50" puts "12." into tvPrice and
        // "50" into tvPriceDecimal, and "12." leaves the decimal part empty but shown.
        if (!TextUtils.isEmpty(price) && price.contains(".")) {
            int index = price.indexOf(".");
            ViewUtil.setText(tvPrice, price.substring(0, index + 1));
            ViewUtil.setText(tvPriceDecimal, price.substring(index + 1));
            ViewUtil.showViews(tvPriceDecimal);
        } else {
            // A null, empty or dot-free price hides the decimal part and shows the value as given
            // in tvPrice.
            ViewUtil.goneViews(tvPriceDecimal);
            ViewUtil.setText(tvPrice, price);
        }
    }





}
