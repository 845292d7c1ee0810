/*
 * Shows and hides one cached AddressPickerPopup for a caller, sliding it up from the bottom on
 * show and back down on dismiss. The popup is built on the first showAddressPickerPopup call,
 * using the context and callBack held at that moment, and reused after that.
 * hideAddressPickerPopup does nothing until a popup exists.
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
 * 选择收货地址工具类
 */
public class AddressPickerUtil {

    /**
     * Created lazily and never replaced, so its constructor arguments are fixed at the first show.
     */
    private AddressPickerPopup mAddressPickerPopup;
    private PickAddressInterface4 callBack;

    private Context context;


    public AddressPickerUtil(Context context, PickAddressInterface4 callBack) {
        this.callBack = callBack;
        this.context = context;
    }

    public AddressPickerUtil(Context context) {
        this.context = context;
    }

    /**
     * Only a popup built after this call gets the new callback. A popup already cached keeps the
     * one it was created with.
     */
    public void setCallBack(PickAddressInterface4 callBack) {
        this.callBack = callBack;
    }

    /**
     * 隐藏地址选择弹框
     */
    public void hideAddressPickerPopup() {
        if (mAddressPickerPopup != null) mAddressPickerPopup.dismiss();
    }

    /**
     * 显示地址选择弹框
     */
    public void showAddressPickerPopup() {
        if (mAddressPickerPopup == null) {
            mAddressPickerPopup = new AddressPickerPopup(context, callBack);
        }
        // With RELATIVE_TO_SELF, 1 means one full popup height. Showing moves the popup from one
        // height below its place up to 0, and dismissing does the reverse.
        Animation showAnimation = createTranslateAnimation(0, 0, 1, 0);
        Animation dismissAnimation = createTranslateAnimation(0, 0, 0, 1);
        // Gravity, blur and both animations are applied again on every show, including when the
        // popup is reused.
        mAddressPickerPopup.setBlurBackgroundEnable(false);
        mAddressPickerPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mAddressPickerPopup.setShowAnimation(showAnimation);
        mAddressPickerPopup.setDismissAnimation(dismissAnimation);
        mAddressPickerPopup.showPopupWindow();
    }

    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY
        );
        // Each slide lasts 500 ms and slows down toward its end.
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
