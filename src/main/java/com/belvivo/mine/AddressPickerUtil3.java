/*
 * Shows and hides one cached AddressPickerPopup3 that slides in from the bottom. The popup is
 * created on the first showAddressPickerPopup3 call with the stored context and callBack and a
 * countryId of -1, then reused for later shows. hideAddressPickerPopup3 is a no-op until that
 * first show.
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
 * 选择收货地址工具类
 */
public class AddressPickerUtil3 {

    /**
     * Built lazily on first show and kept for reuse, so it keeps the callBack it was created with.
     */
    private AddressPickerPopup3 mAddressPickerPopup3;
    private PickAddressInterface3 callBack;

    private Context context;


    public AddressPickerUtil3(Context context, PickAddressInterface3 callBack) {
        this.callBack = callBack;
        this.context = context;
    }

    /**
     * With this constructor callBack stays null, since the class has no setter for it.
     */
    public AddressPickerUtil3(Context context) {
        this.context = context;
    }

    /**
     * 隐藏地址选择弹框
     */
    public void hideAddressPickerPopup3() {
        if (mAddressPickerPopup3 != null) mAddressPickerPopup3.dismiss();
    }

    /**
     * 显示地址选择弹框
     */
    public void showAddressPickerPopup3() {
        if (mAddressPickerPopup3 == null) {
            // Always created with countryId -1, so the popup passes -1 as the second setData
            // argument.
            mAddressPickerPopup3 = new AddressPickerPopup3(context ,-1, callBack);
        }
        // Fractions of the popup's own height: the show animation runs from 1 (one height down) to
        // 0, and the dismiss animation from 0 to 1.
        Animation showAnimation = createTranslateAnimation(0, 0, 1, 0);
        Animation dismissAnimation = createTranslateAnimation(0, 0, 0, 1);
        mAddressPickerPopup3.setBlurBackgroundEnable(false);
        mAddressPickerPopup3.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mAddressPickerPopup3.setShowAnimation(showAnimation);
        mAddressPickerPopup3.setDismissAnimation(dismissAnimation);
        mAddressPickerPopup3.showPopupWindow();
    }

    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY
        );
        // A 500 ms slide that decelerates as it ends.
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
