/*
 * Popup that loads addresses with DataHelper on a shared fixed executor and shows them in a
 * PickAddressView3, passing the constructor's countryId on to the picker. onViewCreated opens a
 * loading dialog and starts the task. The task stores the list in addressBeanList before sending
 * MSG_LOAD_SUCCESS through the handler. handlerMessage then fills or hides the picker and closes
 * the dialog.
 */
package com.belvivo.mine;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.DataHelper;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface3;
import com.calrolix.aljs.res.addresspicker.PickAddressView3;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddressPickerPopup3 extends BasePopupWindow implements
        View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    /**
     * Any other what value that reaches handlerMessage takes the default branch and does nothing.
     */
    private static final int MSG_LOAD_SUCCESS = 2;

    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;

    private List<AddressBean> addressBeanList;
    private PickAddressView3 threePicker;

    /**
     * Set by the constructor and passed as the second setData argument once the list loads.
     * AddressPickerUtil3 always passes -1 here.
     */
    private int countryId = -1;

    public AddressPickerPopup3(Context context,int countryId,
                              PickAddressInterface3 pickAddressInterface) {
        super(context);
        this.countryId = countryId;
        // The listener is not stored, so it can reach the picker only through this guarded call.
        if (threePicker != null) {
            threePicker.setOnTopClickListener(pickAddressInterface);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_address_picker3);
    }

    @Override
    public void onViewCreated(View contentView) {
        threePicker = contentView.findViewById(R.id.threePicker);
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);

        LibApplication.getInstance().showLoadingDialog(getContext());
        AppConfig.getInstance().getFixedExecutorService().execute(() -> {
            // Runs on the executor thread. The field is assigned before the message is built, so
            // handlerMessage sees this load's result.
            addressBeanList = DataHelper.getAddress(getContext());
            Message msg = new Message();
            msg.what = MSG_LOAD_SUCCESS;
            mWeakReferenceHandler.sendMessage(msg);
        });
    }

    @Override
    public void onClick(View v) {

    }



    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_SUCCESS: // 数据获取成功
                // Whatever the outcome, this case ends by dismissing the loading dialog from
                // onViewCreated.
                if (ListUtil.isEmpty(addressBeanList)) {
                    ViewUtil.goneViews(threePicker);
                } else {
                    threePicker.setData(addressBeanList, countryId, true);
                    ViewUtil.showViews(threePicker);
                }
                LibApplication.getInstance().dismissLoadingDialog(getContext());
                break;
            default:
                break;
        }
    }

}
