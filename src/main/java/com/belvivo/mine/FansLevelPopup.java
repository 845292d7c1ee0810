/*
 * Shows a popup of eight text rows for fan levels, each mapped to an integer passed to the
 * OnItemClickCallBack given at construction. onViewCreated binds the rows and registers the popup
 * itself as their click listener. onClick maps the clicked row's id to a level, reports it and
 * highlights that row. Rows tvLevel0 to tvLevel6 report 0 to 6, and tvLevel_01 reports -1.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvivo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * (粉丝等级)
 */

public class FansLevelPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * May be null; then taps only recolor rows, and the popup stays open.
     */
    private OnItemClickCallBack clickCallBack;

    public FansLevelPopup(Context cxt, OnItemClickCallBack clickCallBack) {
        super(cxt);
        this.clickCallBack = clickCallBack;
    }

    public interface OnItemClickCallBack {
        /**
         * Receives the chosen level: either -1 or a value from 0 to 6.
         */
        void itemClickCallBack(int level);
    }

    private TextView tvLevel6;
    private TextView tvLevel5;
    private TextView tvLevel4;
    private TextView tvLevel3;
    private TextView tvLevel2;
    private TextView tvLevel1;
    private TextView tvLevel_01;
    private TextView tvLevel0;

    @Override
    public void onViewCreated(View contentView) {
        tvLevel0 = (TextView) contentView.findViewById(R.id.tvLevel0);
        tvLevel1 = (TextView) contentView.findViewById(R.id.tvLevel1);
        tvLevel_01 = (TextView) contentView.findViewById(R.id.tvLevel_01);
        tvLevel2 = (TextView) contentView.findViewById(R.id.tvLevel2);
        tvLevel3 = (TextView) contentView.findViewById(R.id.tvLevel3);
        tvLevel4 = (TextView) contentView.findViewById(R.id.tvLevel4);
        tvLevel5 = (TextView) contentView.findViewById(R.id.tvLevel5);
        tvLevel6 = (TextView) contentView.findViewById(R.id.tvLevel6);

        // All rows share one listener, this popup's onClick, which tells them apart by view id.
        tvLevel0.setOnClickListener(this);
        tvLevel1.setOnClickListener(this);
        tvLevel_01.setOnClickListener(this);
        tvLevel2.setOnClickListener(this);
        tvLevel3.setOnClickListener(this);
        tvLevel4.setOnClickListener(this);
        tvLevel5.setOnClickListener(this);
        tvLevel6.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_my_fans);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLevel0:
                // The level is reported first and the highlight applied after, even though
                // clickCallBack may already have dismissed the popup, so the highlight stays on
                // these views if this instance is shown again.
                clickCallBack(0);
                setClickTextColor(tvLevel0);
                break;
            case R.id.tvLevel1:
                clickCallBack(1);
                setClickTextColor(tvLevel1);
                break;
            case R.id.tvLevel2:
                clickCallBack(2);
                setClickTextColor(tvLevel2);
                break;
            case R.id.tvLevel3:
                clickCallBack(3);
                setClickTextColor(tvLevel3);
                break;
            case R.id.tvLevel4:
                clickCallBack(4);
                setClickTextColor(tvLevel4);
                break;
            case R.id.tvLevel5:
                clickCallBack(5);
                setClickTextColor(tvLevel5);
                break;
            case R.id.tvLevel6:
                clickCallBack(6);
                setClickTextColor(tvLevel6);
                break;
            case R.id.tvLevel_01:
                // This row reports -1 rather than a level in the 0 to 6 range.
                clickCallBack(-1);
                setClickTextColor(tvLevel_01);
                break;
        }
    }

    /**
     * Resets all eight rows to grey and then marks the given row red, so at most one row is
     * highlighted; passing null just clears the highlight.
     */
    public void setClickTextColor(TextView textView) {
        tvLevel6.setTextColor(0xFF999999);
        tvLevel5.setTextColor(0xFF999999);
        tvLevel4.setTextColor(0xFF999999);
        tvLevel3.setTextColor(0xFF999999);
        tvLevel2.setTextColor(0xFF999999);
        tvLevel1.setTextColor(0xFF999999);
        tvLevel_01.setTextColor(0xFF999999);
        tvLevel0.setTextColor(0xFF999999);
        if (textView != null) {
            textView.setTextColor(0XFFFF0000);
        }
    }

    /**
     * Dismissal happens only when a callback exists to receive the level.
     */
    private void clickCallBack(int level) {
        if (clickCallBack != null) {
            clickCallBack.itemClickCallBack(level);
            dismiss();
        }
    }
}
