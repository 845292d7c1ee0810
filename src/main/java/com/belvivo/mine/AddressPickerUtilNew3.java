/*
 * Wraps a three-level (province, city, district) address popup, passing it the region data,
 * country id, China flag and callback given to the constructor. The popup is built once, on the
 * first show call, and every show then slides it up from the bottom of its anchor. Hiding only
 * dismisses a popup that an earlier show created.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.calrolix.aljs.res.addresspicker.PickAddressInterface3;

import razerdp.basepopup.BasePopupWindow;

/**
 * 地区数据选择工具。选择第3级：省市区
 */
public class AddressPickerUtilNew3 {
    private Context context;
    private AddressPickerPopupNew3 mAddressPickerPopupNew3;
    private PickAddressInterface3 callBack;

    private boolean isChina = true;
    private String apiJsonUrl;  //非中国地址时---数据
    private int countryId = -1;//国家ID，默认-1

    /**
     * This constructor leaves callBack and apiJsonUrl null, countryId -1 and isChina true, and the
     * popup is built with those values on first show.
     */
    public AddressPickerUtilNew3(Context context) {
        this.context = context;
    }

    public AddressPickerUtilNew3(Context context, String apiJsonUrl, int countryId, boolean isChina, PickAddressInterface3 callBack) {
        this.isChina = isChina;
        this.countryId = countryId;
        this.callBack = callBack;
        this.apiJsonUrl = apiJsonUrl;
        this.context = context;
    }

    public void hideAddressPickerPopupNew3(){
        if(mAddressPickerPopupNew3!=null) {
            mAddressPickerPopupNew3.dismiss();
        }
    }
    public void showAddressPickerPopupNew3(){
        // The popup is created only once, so the constructor arguments it receives stay fixed;
        // later calls reuse it and only reapply gravity and animations.
        if (mAddressPickerPopupNew3 == null) {
            mAddressPickerPopupNew3 = new AddressPickerPopupNew3(context,apiJsonUrl,countryId,isChina,callBack);
        }
        // Y values are fractions of the popup's own height: showing moves from 1.0 (one full
        // height below) to 0.0 (in place), and dismissing does the reverse.
        Animation showAnimation = createTranslateAnimation(0.0f, 0.0f, 1.0f, 0.0f);  // 上
        Animation dismissAnimation = createTranslateAnimation(0.0f, 0.0f, 0.0f, 1.0f);  // 下
        mAddressPickerPopupNew3.setBlurBackgroundEnable(false);   //背景是否需要模糊处理
        // 相对于锚点，底部对齐
        mAddressPickerPopupNew3.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mAddressPickerPopupNew3.setShowAnimation(showAnimation);
        mAddressPickerPopupNew3.setDismissAnimation(dismissAnimation);

        mAddressPickerPopupNew3.showPopupWindow();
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
