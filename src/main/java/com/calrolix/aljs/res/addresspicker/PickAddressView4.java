package com.calrolix.aljs.res.addresspicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 4-level address picker (province, city, county, street). OK and cancel go to the listener set with
 * setOnTopClickListener; without one they do nothing.
 */
public class PickAddressView4 extends AddressWheelView {
    private PickAddressInterface4 listener;
    private int countryId = -1;

    public PickAddressView4(Context context) {
        this(context, null);
    }

    public PickAddressView4(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
    }

    public void setOnTopClickListener(PickAddressInterface4 listener) {
        this.listener = listener;
    }

    /**
     * Shows the tree from its first entries. countryId is handed back with the result. isChina
     * changes nothing here: every country's tree is picked and reported the same way.
     */
    public void setData(List<AddressBean> addressList, int countryId, boolean isChina) {
        this.countryId = countryId;
        setTopLevel(addressList);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onOk() {
        if (listener != null) {
            listener.onOkClick4(countryId, getAddress(","),
                    (List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean>) levels[3]);
        }
    }

    @Override
    protected void onCancel() {
        if (listener != null) {
            listener.onCancelClick4();
        }
    }
}
