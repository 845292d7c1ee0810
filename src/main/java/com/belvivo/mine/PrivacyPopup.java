/*
 * Popup with seven level options numbered 0 to 6. Tapping one reports its level to the callback
 * given at construction, closes the popup when that callback exists, and highlights the tapped
 * label. All seven labels share this class as their click listener, and onClick tells them apart
 * by view id.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvivo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 用户界面popup
 *
 */
public class PrivacyPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * May be null. In that case taps only change the highlight and the popup stays open.
     */
    private OnItemClickCallBack clickCallBack;
    private TextView tvLevel0;
    private TextView tvLevel1;
    private TextView tvLevel2;
    private TextView tvLevel3;
    private TextView tvLevel4;
    private TextView tvLevel5;
    private TextView tvLevel6;

    public interface OnItemClickCallBack {
        void itemClickCallBack(int level);
    }

    public PrivacyPopup(Context context, OnItemClickCallBack itemClickCallBack) {
        super(context);
        this.clickCallBack = itemClickCallBack;
    }

    @Override
    public void onViewCreated(View contentView) {
        tvLevel0 = (TextView) contentView.findViewById(R.id.tvLevel0);
        tvLevel1 = (TextView) contentView.findViewById(R.id.tvLevel1);
        tvLevel2 = (TextView) contentView.findViewById(R.id.tvLevel2);
        tvLevel3 = (TextView) contentView.findViewById(R.id.tvLevel3);
        tvLevel4 = (TextView) contentView.findViewById(R.id.tvLevel4);
        tvLevel5 = (TextView) contentView.findViewById(R.id.tvLevel5);
        tvLevel6 = (TextView) contentView.findViewById(R.id.tvLevel6);
        tvLevel0.setOnClickListener(this);
        tvLevel1.setOnClickListener(this);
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
        // Maps each label's id to its level, 0 to 6. The callback and dismiss run before the label
        // is recoloured.
        switch (v.getId()) {
            case R.id.tvLevel0:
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
            default:
        }
    }

    /**
     * Resets all seven labels to gray and then colours the given one red. Passing null leaves
     * every label gray, which clears the selection.
     */
    public void setClickTextColor(TextView textView) {
        tvLevel6.setTextColor(0xFF999999);
        tvLevel5.setTextColor(0xFF999999);
        tvLevel4.setTextColor(0xFF999999);
        tvLevel3.setTextColor(0xFF999999);
        tvLevel2.setTextColor(0xFF999999);
        tvLevel1.setTextColor(0xFF999999);
        tvLevel0.setTextColor(0xFF999999);
        if (textView != null) {
            textView.setTextColor(0xFFFF0000);
        }
    }

    /**
     * Reports the level and dismisses only when a callback exists. Otherwise the call does
     * nothing.
     */
    private void clickCallBack(int level) {
        if (clickCallBack != null) {
            clickCallBack.itemClickCallBack(level);
            dismiss();
        }
    }
}
