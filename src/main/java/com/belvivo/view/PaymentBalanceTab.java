/*
 * Tab inflated from a layout that holds a title and an underline. The XML constructor reads the
 * LineTabStyle attributes: selected state, title text and a line color that defaults to red.
 * setItemSelected switches the title color and the line's visibility.
 */
package com.belvivo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvivo.R;

/**
 * 货款余额页的标签：标题加下划线，与 WithdrawTab 用同一布局和 LineTabStyle 属性。
 * 选中为红字并显示横线，未选中为灰字、横线不可见但占位
 */
public class PaymentBalanceTab extends FrameLayout {
    private View vLineTabItemLine;
    private TextView tvLineTabItemTitle;

    public PaymentBalanceTab(Context context) {
        super(context);
        initView(context);
    }

    public PaymentBalanceTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // The attributes are read only in this constructor. The code-only constructor keeps
        // whatever the inflated layout sets.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineTabStyle);
        setItemSelected(typedArray.getBoolean(R.styleable.LineTabStyle_lineTabSelected, false));
        String titleStr = typedArray.getString(R.styleable.LineTabStyle_lineTabTitle);
        // A missing or empty title attribute keeps the layout's own text.
        if (!TextUtils.isEmpty(titleStr)) {
            tvLineTabItemTitle.setText(titleStr);
        }
        vLineTabItemLine.setBackgroundColor(typedArray.getColor(R.styleable.LineTabStyle_lineTabLineColor, Color.RED));
        // The TypedArray is recycled after the last read and must not be used after this call.
        typedArray.recycle();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.withdraw_tab, this, true);
        vLineTabItemLine = findViewById(R.id.vLineTabItemLine);
        tvLineTabItemTitle = findViewById(R.id.tvLineTabItemTitle);
    }

    public void setItemSelected(boolean itemSelected) {
        tvLineTabItemTitle.setTextColor(itemSelected ? Color.RED : 0xff333333);
        vLineTabItemLine.setVisibility(itemSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
