/*
 * A tab item that inflates the same withdraw_tab layout and behaves the same way: red title with a
 * visible underline when selected, dark grey title with a hidden underline otherwise. The
 * LineTabStyle attributes for title, line colour and default selection are applied only through
 * the two-argument constructor. The flag returned by isItemSelected changes only through
 * setItemSelected.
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

public class WithdrawTabRed extends FrameLayout {

    //和withdraw_tab.xml中的id一对一
    private View               vLineTabItemLine;
    private TextView           tvLineTabItemTitle;
    /**
     * Set from lineTabLineColor and used only for the underline; selected title text stays red.
     */
    private int                lineBackgroundColor = Color.RED; //横线颜色，默认为红色
    private boolean            isItemSelected;

    public WithdrawTabRed(Context context) {
        super(context);
        initView(context);
    }

    public WithdrawTabRed(Context context, AttributeSet attrs) {
        super(context, attrs);
        //TypedArray作为结果集返回，并从其中获取标记过的设置
        initView(context);
        // initView must run first so the views exist.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineTabStyle);

        if (typedArray != null) {
            //设置默认是否选中
            if (typedArray.getBoolean(R.styleable.LineTabStyle_lineTabSelected, true)) {
                tvLineTabItemTitle.setTextColor(Color.RED);
                vLineTabItemLine.setVisibility(View.VISIBLE);
            } else {
                tvLineTabItemTitle.setTextColor(0xff333333);
                // The underline is hidden with INVISIBLE, so it still takes up layout space and
                // the title stays put.
                vLineTabItemLine.setVisibility(View.INVISIBLE);
            }

            String titleStr = typedArray.getString(R.styleable.LineTabStyle_lineTabTitle);
            // When the attribute is absent or empty, the title keeps the layout's own text.
            if (!TextUtils.isEmpty(titleStr)) {
                tvLineTabItemTitle.setText(titleStr);
            }

            lineBackgroundColor = typedArray.getColor(R.styleable.LineTabStyle_lineTabLineColor, Color.RED);
            vLineTabItemLine.setBackgroundColor(lineBackgroundColor);
            // Recycling comes last, after the colour has been read, since a recycled TypedArray
            // must not be used again.
            typedArray.recycle();
        }
    }

    /**
     * Because attrs are not read here, items created this way show the layout defaults for title,
     * colour and selection.
     */
    public WithdrawTabRed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public boolean isItemSelected() {
        return isItemSelected;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.withdraw_tab, this, true);
        vLineTabItemLine = findViewById(R.id.vLineTabItemLine);
        tvLineTabItemTitle = findViewById(R.id.tvLineTabItemTitle);
    }

    public void setItemSelected(boolean itemSelected) {
        this.isItemSelected = itemSelected;
        // The title turns red on selection even if a different underline colour was set.
        if (itemSelected) {
            tvLineTabItemTitle.setTextColor(Color.RED);
            vLineTabItemLine.setVisibility(View.VISIBLE);
        } else {
            tvLineTabItemTitle.setTextColor(0xff333333);
            vLineTabItemLine.setVisibility(View.INVISIBLE);
        }
    }
}
