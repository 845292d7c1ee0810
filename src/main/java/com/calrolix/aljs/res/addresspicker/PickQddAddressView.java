package com.calrolix.aljs.res.addresspicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * Picker of the pick-up ('Qdd') regions: province, city, area. OK and cancel go to the listener;
 * without one they do nothing.
 */
public class PickQddAddressView extends AddressWheelView {
    private PickQddAddressListener listener;

    public PickQddAddressView(Context context) {
        this(context, null);
    }

    public PickQddAddressView(Context context, AttributeSet attrs) {
        super(context, attrs, 3);
    }

    public void setOnPickQddAddressListener(PickQddAddressListener listener) {
        this.listener = listener;
    }

    public void setData(List<QddAddressBean> addressList) {
        setTopLevel(addressList);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onOk() {
        if (listener != null) {
            listener.onOkClick(getAddress(","), getSelectedName(2), (List<QddAddressBean.CityListBean.AreaListBean>) levels[2]);
        }
    }

    @Override
    protected void onCancel() {
        if (listener != null) {
            listener.onCancelClick();
        }
    }

    public interface PickQddAddressListener {

        /**
         * @param address  the picked names joined with ",", as the address form sends them
         * @param areaName the picked area
         * @param areaList the areas of the picked city
         */
        void onOkClick(String address, String areaName, List<QddAddressBean.CityListBean.AreaListBean> areaList);

        void onCancelClick();
    }
}
