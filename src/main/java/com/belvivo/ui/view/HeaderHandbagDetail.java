/*
 * A header view that inflates one layout and shows a single count; setHandbagNum displays "0" when
 * it gets a null or empty string.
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

/**
 * 包名：com.belvivo.ui.view
 */
public class HeaderHandbagDetail extends FrameLayout {

    private ViewGroup mMainLayout;
    private TextView tvHandbagNum;

    public HeaderHandbagDetail(Context context) {
        this(context, null);
    }

    public HeaderHandbagDetail(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHandbagDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without attaching and added once by hand, so tvHandbagNum is found in this
        // view's only child.
        mMainLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.header_handbag_detail, this, false);
        tvHandbagNum = mMainLayout.findViewById(R.id.tvHandbagNum);

        addView(mMainLayout);
    }

    public void setHandbagNum(String num) {
        tvHandbagNum.setText(TextUtils.isEmpty(num) ? "0" : num);
    }
}
