package com.calrolix.aljs.res.addresspicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 3-level address picker (province, city, county). OK and cancel go to the listener set with
 * setOnTopClickListener; without one they do nothing.
 */
public class PickAddressView3 extends AddressWheelView {
    private PickAddressInterface3 listener;
    private int countryId = -1;

    public PickAddressView3(Context context) {
        this(context, null);
    }

    public PickAddressView3(Context context, AttributeSet attrs) {
        super(context, attrs, 3);
    }

    public void setOnTopClickListener(PickAddressInterface3 listener) {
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
            listener.onOkClick3(countryId, getAddress(","), getSelectedName(1), getSelectedName(2),
                    (List<AddressBean.CityChildsBean.CountyChildsBean>) levels[2]);
        }
    }

    @Override
    protected void onCancel() {
        if (listener != null) {
            listener.onCancelClick3();
        }
    }
}
