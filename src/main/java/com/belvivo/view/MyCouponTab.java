/*
 * A tab with a title and an underline that marks selection: selected means red text and a visible
 * line, unselected means dark grey text and a hidden line. Only the two-argument constructor, the
 * one used when inflating from XML, reads the LineTabStyle attributes for the initial state, title
 * and line colour. The other two constructors just inflate. setItemSelected switches the state
 * later.
 */
package com.belvivo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivo.R;

public class MyCouponTab extends FrameLayout {

    private View vLineTabItemLine;
    private TextView tvLineTabItemTitle;
    /**
     * The line colour comes from the lineTabLineColor attribute and is red by default;
     * setItemSelected changes only visibility, so the colour set at inflation stays.
     */
    private int lineBackgroundColor = 0xffff0000;
    public MyCouponTab(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MyCouponTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineTabStyle);
        if (typedArray != null) {
            // Without the lineTabSelected attribute the tab starts selected.
            if (typedArray.getBoolean(R.styleable.LineTabStyle_lineTabSelected,true)) {
                tvLineTabItemTitle.setTextColor(0xffff0000);
                vLineTabItemLine.setVisibility(VISIBLE);
            } else {
                tvLineTabItemTitle.setTextColor(0xff333333);
                // INVISIBLE rather than GONE keeps the line's space in the layout.
                vLineTabItemLine.setVisibility(INVISIBLE);
            }
            String titleStr = typedArray.getString(R.styleable.LineTabStyle_lineTabTitle);
            if (!TextUtils.isEmpty(titleStr)) {
                // The lineTabTitle string replaces the title only when it is non-empty.
                tvLineTabItemTitle.setText(titleStr);
            }
            lineBackgroundColor = typedArray.getColor(R.styleable.LineTabStyle_lineTabLineColor,0xffff0000);
            vLineTabItemLine.setBackgroundColor(lineBackgroundColor);
            // Recycled after the last read, so the TypedArray must not be used past this point.
            typedArray.recycle();
        }
    }

    public MyCouponTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot true, so the children are inside this view before
        // findViewById looks them up.
        LayoutInflater.from(context).inflate(R.layout.my_coupon_tab,this,true);
        vLineTabItemLine = findViewById(R.id.vLineTabItemLine);
        tvLineTabItemTitle = (TextView) findViewById(R.id.tvLineTabItemTitle);
    }

    public void setItemSelected(boolean selected) {
        if (selected) {
            tvLineTabItemTitle.setTextColor(0xffff0000);
            vLineTabItemLine.setVisibility(VISIBLE);
        } else {
            tvLineTabItemTitle.setTextColor(0xff333333);
            vLineTabItemLine.setVisibility(INVISIBLE);
        }

    }
}
