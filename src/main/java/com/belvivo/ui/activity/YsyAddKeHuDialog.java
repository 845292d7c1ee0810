/*
 * Presents a centered, fixed-size dialog where the user picks an address through a
 * ChooseCountryPopup. showAllowingStateLoss adds the fragment through a transaction that tolerates
 * saved state, onCreate and onCreateView set up the dialog window and inflate the layout, and
 * onViewCreated wires the address field and the three dismiss views. The dialog registers itself
 * as the popup's listener for all three picker levels. Each confirm callback stores the chosen
 * country id in countryId, shows the address text and closes the picker, while each cancel
 * callback only closes it. Disposables held in mDisposables are released in onDestroy.
 */
package com.belvivo.ui.activity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface2;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface3;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface4;
import com.calrolix.lib.base.util.ResourceUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.R;
import com.belvivo.mine.ChooseCountryPopup;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class YsyAddKeHuDialog extends DialogFragment implements DialogInterface.OnKeyListener, PickAddressInterface2, PickAddressInterface3, PickAddressInterface4 {

    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvRegisterAddress;
    private FrameLayout flAddr;

    private View rootView;
    /**
     * Subscriptions that are disposed and cleared together in onDestroy.
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    /**
     * -1 until a picker confirm callback stores a chosen id.
     */
    private int countryId = -1;

    /**
     * Adds the dialog through a transaction committed with commitAllowingStateLoss, so adding it
     * after the host has saved its state does not throw.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {

        try {
            // Reflection sets the private flags that DialogFragment.show itself sets: mDismissed
            // to false here and mShownByMe to true below. If a field is missing or inaccessible,
            // the error is only printed and the transaction still runs.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {

            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
    }

    public static YsyAddKeHuDialog newInstance() {

        return new YsyAddKeHuDialog();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which happens after onCreate;
        // STYLE_NO_FRAME drops the platform frame and the custom style supplies the rest.
        setStyle(STYLE_NO_FRAME, R.style.CommonBottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Gives dark status-bar text and a white navigation bar with dark icons, and does not
        // offset content for system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0F)
                .statusBarDarkFont(true, 0.4f)
                .init();

        Window window = getDialog().getWindow();

        if (window != null) {
            // requestFeature must be called before content is set on the window, which is why it
            // runs here before the view is returned.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        getDialog().setCancelable(true);

        // Touches outside do not close the dialog, while the back key still does through onKey.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this);

        // The superclass supplies no view unless a layout was given to the fragment, so the custom
        // layout is inflated as the fallback.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_ysy_add_ke_hu, container, false);
        }

        return rootView;
    }

    private void getDataList(boolean isTopRefresh, boolean loadMore) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvCancel = view.findViewById(R.id.tvCancel);
        tvOk = view.findViewById(R.id.tvOk);
        flAddr = view.findViewById(R.id.flAddr);
        tvRegisterAddress = view.findViewById(R.id.tvRegisterAddress);
        tvRegisterAddress.setText("");

        tvRegisterAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap on this view id that ButtonUtil treats as following the last one
                // too quickly.
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                showChooseCountryPopup();
            }
        });

        // The outer frame, Cancel and OK each only dismiss the dialog; the picked countryId is not
        // read here.
        flAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes each subscription, then clears the list so no reference remains.
        for (int i = 0; i < mDisposables.size(); i++) {
            mDisposables.get(i).dispose();
        }
        mDisposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        if (window != null) {
            window.setGravity(Gravity.CENTER);

            // Width and height come from dimension resources, and the transparent background lets
            // the layout's own background show in place of the window default.
            window.setLayout(ResourceUtil.getPx(R.dimen.sw_px_311), ResourceUtil.getPx(R.dimen.sw_px_423));
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        Resources res = getResources();
        // getIdentifier returns 0 when the platform has no titleDivider id, so the divider is
        // recolored only where it exists.
        int dividerId = res.getIdentifier("titleDivider", "id", "android");

        if (dividerId > 0) {
            View divider = getDialog().findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(res.getColor(android.R.color.transparent));
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Returns true to consume the back key after dismissing; any other key returns false so
        // default handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }

        return false;
    }


    private ChooseCountryPopup mChooseCountryPopup;
    private void showChooseCountryPopup() {

        // Without a network connection, the popup is not opened and nothing else happens.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }

        // This dialog receives the callbacks for all three picker levels. mChooseCountryPopup is set
        // before any callback can run.
        mChooseCountryPopup = new ChooseCountryPopup(this.getActivity(), this, this, this);

        // Turns off show and dismiss animations and background blur, and lets children draw
        // outside their bounds.
        mChooseCountryPopup.setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false)
                .setClipChildren(false);
        mChooseCountryPopup.showPopupWindow();
    }

    @Override
    public void onOkClick2(int countryId, String address, String city) {

        // city is not used; only the id and the full address text are kept, so a confirm with id
        // 12 sets countryId to 12 and replaces the field text with address.
        this.countryId = countryId;
        tvRegisterAddress.setText(address);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick2() {
        // Cancel leaves countryId and the field text as they were.
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onOkClick3(int countryId, String address, String city, String county, List<AddressBean.CityChildsBean.CountyChildsBean> childrenList) {

        // Handled the same way as onOkClick2; city, county and the child list are ignored.
        this.countryId = countryId;
        tvRegisterAddress.setText(address);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick3() {
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onOkClick4(int countryId, String address, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetChilds) {

        // Only the id and address are kept; the street list is ignored.
        this.countryId = countryId;
        tvRegisterAddress.setText(address);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick4() {
        mChooseCountryPopup.dismissAddressPopup();
    }
}
