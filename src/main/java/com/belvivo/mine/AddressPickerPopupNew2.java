/*
 * Popup that downloads an address list from a caller-given URL through AddressPickerDataUtils and
 * shows it in a PickAddressView2, passing on the caller's countryId and isChina. getCountryAddress
 * opens a loading dialog. Its callback runs on the UI thread and closes that dialog first. If the
 * list has items, the callback fills and shows the picker. If the list is empty, or the fetch or
 * parse failed, it dismisses the popup and shows a failure toast.
 */
package com.belvivo.mine;

import android.content.Context;
import android.view.View;

import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface2;
import com.calrolix.aljs.res.addresspicker.PickAddressView2;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddressPickerPopupNew2 extends BasePopupWindow implements View.OnClickListener{

    private List<AddressBean> addressBeanList;
    private PickAddressView2 twoPicker;
    //默认中国
    private boolean isChina = true;
    /**
     * Overwritten by the constructor and forwarded unchanged to setData together with isChina.
     */
    private int countryId = -1;

    public AddressPickerPopupNew2(Context context ,String apiJsonUrl,int countryId,boolean isChina,PickAddressInterface2 pickAddressInterface) {
        super(context);
        this.isChina = isChina;
        this.countryId = countryId;
        // The fetch and the listener both start only if twoPicker is already set; it is assigned
        // in onViewCreated.
        if (twoPicker != null) {
            getCountryAddress(context,apiJsonUrl);
            twoPicker.setOnTopClickListener(pickAddressInterface);
        }
    }

    /**
     * The loading dialog opened here is closed first in both callback methods, before the picker
     * or the popup is touched.
     */
    private void getCountryAddress(Context context,String apiJsonUrl){
        LibApplication.getInstance().showLoadingDialog(context);
        AddressPickerDataUtils.fetchAddresses(apiJsonUrl, new AddressPickerDataUtils.MyCallback<List<AddressBean>>() {
            @Override
            public void onResponse(List<AddressBean> addressBeanList) {
                LibApplication.getInstance().dismissLoadingDialog(context);
                // An empty list is handled like a failure: the picker is hidden, the popup is
                // closed and the same failure toast is shown.
                if (ListUtil.isEmpty(addressBeanList)) {
                    ViewUtil.goneViews(twoPicker);
                    dismiss();
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.failure));
                } else {
                    // The callback parameter shadows the field of the same name, so the outer
                    // instance is named explicitly to store it.
                    AddressPickerPopupNew2.this.addressBeanList = addressBeanList;
                    twoPicker.setData(AddressPickerPopupNew2.this.addressBeanList, countryId, isChina);
                    ViewUtil.showViews(twoPicker);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Reached for transport errors, non-success status codes and bodies that failed to
                // parse.
                e.printStackTrace();
                LibApplication.getInstance().dismissLoadingDialog(context);
                dismiss();
                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.failure));
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_address_picker2);
    }

    @Override
    public void onViewCreated(View contentView) {
        twoPicker = contentView.findViewById(R.id.threePicker);
    }

    @Override
    public void onClick(View v) {

    }
}
