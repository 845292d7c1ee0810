/*
 * A header view with a single count, inflated from its own member-detail layout; setHandbagNum
 * shows "0" in place of a null or empty value.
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

public class HeaderHandbagMemberDetail extends FrameLayout {

    private ViewGroup mMainLayout;
    private TextView tvHandbagNum;

    public HeaderHandbagMemberDetail(Context context) {
        this(context, null);
    }

    public HeaderHandbagMemberDetail(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHandbagMemberDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without attaching and then added as the only child, so tvHandbagNum is looked
        // up in that child.
        mMainLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.header_handbag_member_detail, this, false);
        tvHandbagNum = mMainLayout.findViewById(R.id.tvHandbagNum);

        addView(mMainLayout);
    }

    public void setHandbagNum(String num) {
        tvHandbagNum.setText(TextUtils.isEmpty(num) ? "0" : num);
    }
}
