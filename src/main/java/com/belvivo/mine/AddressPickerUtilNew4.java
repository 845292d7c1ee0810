/*
 * Wraps a four-level (province, city, district, street) address popup, passing it the region data,
 * country id, China flag and callback held by this object. The popup is built once, on the first
 * show call, and every show then slides it up from the bottom of its anchor. Hiding only dismisses
 * a popup that an earlier show created.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.calrolix.aljs.res.addresspicker.PickAddressInterface4;

import razerdp.basepopup.BasePopupWindow;

/**
 * 地区数据选择工具。选择第4级：省市区街道
 */
public class AddressPickerUtilNew4 {
    private Context context;
    private AddressPickerPopupNew4 mAddressPickerPopupNew4;
    private PickAddressInterface4 callBack;

    private boolean isChina = true;
    private String apiJsonUrl;  //非中国地址时---数据
    private int countryId = -1;//国家ID，默认-1

    /**
     * This constructor leaves callBack and apiJsonUrl null, countryId -1 and isChina true, and the
     * popup is built with those values on first show.
     */
    public AddressPickerUtilNew4(Context context) {
        this.context = context;
    }

    public AddressPickerUtilNew4(Context context, String apiJsonUrl, int countryId, boolean isChina, PickAddressInterface4 callBack) {
        this.isChina = isChina;
        this.countryId = countryId;
        this.callBack = callBack;
        this.apiJsonUrl = apiJsonUrl;
        this.context = context;
    }

    /**
     * The popup receives callBack only when the first show builds it, so a callback set after that
     * call does not reach the popup already built.
     */
    public void setCallBack(PickAddressInterface4 callBack) {
        this.callBack = callBack;
    }

    public void hideAddressPickerPopupNew4(){
        if(mAddressPickerPopupNew4!=null) {
            mAddressPickerPopupNew4.dismiss();
        }
    }
    public void showAddressPickerPopupNew4(){
        // Built only once; later calls reuse this instance and only reapply gravity and
        // animations.
        if (mAddressPickerPopupNew4 == null) {
            mAddressPickerPopupNew4 = new AddressPickerPopupNew4(context,apiJsonUrl,countryId,isChina,callBack);
        }
        // Y values are fractions of the popup's own height: showing moves from 1.0 (one full
        // height below) to 0.0, and dismissing does the reverse.
        Animation showAnimation = createTranslateAnimation(0.0f, 0.0f, 1.0f, 0.0f);  // 上
        Animation dismissAnimation = createTranslateAnimation(0.0f, 0.0f, 0.0f, 1.0f);  // 下
        mAddressPickerPopupNew4.setBlurBackgroundEnable(false);   //背景是否需要模糊处理
        // 相对于锚点，底部对齐
        mAddressPickerPopupNew4.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mAddressPickerPopupNew4.setShowAnimation(showAnimation);
        mAddressPickerPopupNew4.setDismissAnimation(dismissAnimation);

        mAddressPickerPopupNew4.showPopupWindow();
    }

    private Animation createTranslateAnimation(float fx, float tx, float fy, float ty) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fx, Animation.RELATIVE_TO_SELF
                , tx, Animation.RELATIVE_TO_SELF, fy, Animation.RELATIVE_TO_SELF, ty);
        // Each slide lasts 500 ms and slows as it nears its end.
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

}
