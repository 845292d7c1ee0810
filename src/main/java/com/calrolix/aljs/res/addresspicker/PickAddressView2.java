package com.calrolix.aljs.res.addresspicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 2-level address picker (province, city). OK and cancel go to the listener set with
 * setOnTopClickListener; without one they do nothing.
 */
public class PickAddressView2 extends AddressWheelView {
    private PickAddressInterface2 listener;
    private int countryId = -1;

    public PickAddressView2(Context context) {
        this(context, null);
    }

    public PickAddressView2(Context context, AttributeSet attrs) {
        super(context, attrs, 2);
    }

    public void setOnTopClickListener(PickAddressInterface2 listener) {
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

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.onOkClick2(countryId, getAddress(","), getSelectedName(1));
        }
    }

    @Override
    protected void onCancel() {
        if (listener != null) {
            listener.onCancelClick2();
        }
    }
}
