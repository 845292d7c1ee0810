/*
 * Holds the URL, countryId, isChina and callback for an AddressPickerPopupNew2, builds that popup
 * on the first show, and reuses it afterwards. Each show reapplies bottom gravity, no blur and 500
 * ms slide-in and slide-out animations before displaying it. hideAddressPickerPopupNew2 dismisses
 * the cached popup and does nothing before the first show.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.calrolix.aljs.res.addresspicker.PickAddressInterface2;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择地址工具类
 */
public class AddressPickerUtilNew2 {

    /**
     * Created once and never rebuilt, so the URL and flags it uses are those held at the first
     * show.
     */
    private AddressPickerPopupNew2 mAddressPickerPopupNew2;
    private PickAddressInterface2 callBack;
    private String apiJsonUrl;
    private boolean isChina = true;
    private int countryId = -1;

    private Context context;


    public AddressPickerUtilNew2(Context context, String apiJsonUrl, int countryId, boolean isChina, PickAddressInterface2 callBack) {
        this.isChina = isChina;
        this.countryId = countryId;
        this.callBack = callBack;
        this.apiJsonUrl = apiJsonUrl;
        this.context = context;
    }

    /**
     * This constructor leaves apiJsonUrl and callBack null, countryId at -1 and isChina true, and
     * the popup receives exactly those values.
     */
    public AddressPickerUtilNew2(Context context) {
        this.context = context;
    }

    /**
     * 隐藏地址选择弹框
     */
    public void hideAddressPickerPopupNew2() {
        if (mAddressPickerPopupNew2 != null) mAddressPickerPopupNew2.dismiss();
    }

    /**
     * 显示地址选择弹框
     */
    public void showAddressPickerPopupNew2() {
        if (mAddressPickerPopupNew2 == null) {
            // The constructor arguments are read only here, so later shows reuse whatever list the
            // first popup loaded.
            mAddressPickerPopupNew2 = new AddressPickerPopupNew2(context,apiJsonUrl, countryId, isChina, callBack);
        }
        // RELATIVE_TO_SELF makes 1 equal to the popup's own height, so it rises one height into
        // place and drops one height on dismiss.
        Animation showAnimation = createTranslateAnimation(0, 0, 1, 0);
        Animation dismissAnimation = createTranslateAnimation(0, 0, 0, 1);
        mAddressPickerPopupNew2.setBlurBackgroundEnable(false);
        mAddressPickerPopupNew2.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mAddressPickerPopupNew2.setShowAnimation(showAnimation);
        mAddressPickerPopupNew2.setDismissAnimation(dismissAnimation);
        mAddressPickerPopupNew2.showPopupWindow();
    }

    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY
        );
        // Each animation takes 500 ms and slows as it finishes.
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }


}
