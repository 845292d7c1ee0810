/*
 * A header item that shows a name next to a number, both set together by setPriceItemInfo. The
 * layout is inflated once and added as this view's only child.
 */
package com.belvivo.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvivo.R;

public class HeaderPriceView extends FrameLayout {

    private ViewGroup mMainLayout;
    private TextView tvName;
    private TextView tvNum;

    public HeaderPriceView(Context context) {
        this(context, null);
    }

    public HeaderPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mMainLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.header_price_item_view, this, false);
        tvName = mMainLayout.findViewById(R.id.tvName);
        tvNum = mMainLayout.findViewById(R.id.tvNum);

        addView(mMainLayout);
    }

    /**
     * A null or empty name is shown as blank, and a null or empty number as "0", so neither field
     * is left with stale text.
     */
    public void setPriceItemInfo(String num, String name) {
        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
        tvNum.setText(TextUtils.isEmpty(num) ? "0" : num);
    }
}
