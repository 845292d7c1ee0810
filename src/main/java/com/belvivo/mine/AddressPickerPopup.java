/*
 * Popup that loads addresses with DataHelper on a shared fixed executor and shows them in a
 * PickAddressView4. onViewCreated opens a loading dialog and starts the task. The task stores its
 * list in addressBeanList and then sends MSG_LOAD_SUCCESS through the handler. handlerMessage
 * reads that list to fill or hide the picker, then closes the dialog.
 */
package com.belvivo.mine;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.DataHelper;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface4;
import com.calrolix.aljs.res.addresspicker.PickAddressView4;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddressPickerPopup extends BasePopupWindow implements
        View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    /**
     * The only message code handlerMessage acts on. Any other what value falls to the default
     * branch and is ignored.
     */
    private static final int MSG_LOAD_SUCCESS = 2;

    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;

    /**
     * Written by the executor task and read by handlerMessage only after that task's message
     * arrives.
     */
    private List<AddressBean> addressBeanList;
    private PickAddressView4 fourPicker;

    public AddressPickerPopup(Context context,
                              PickAddressInterface4 pickAddressInterface) {
        super(context);
        // pickAddressInterface is kept in no field, so this guarded call is the only place the
        // picker can receive it.
        if (fourPicker != null) {
            fourPicker.setOnTopClickListener(pickAddressInterface);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_address_picker4);
    }

    @Override
    public void onViewCreated(View contentView) {
        fourPicker = contentView.findViewById(R.id.fourPicker);
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);

        LibApplication.getInstance().showLoadingDialog(getContext());
        AppConfig.getInstance().getFixedExecutorService().execute(() -> {
            addressBeanList = DataHelper.getAddress(getContext());
            // The field is set before the message goes out, so handlerMessage reads the list this
            // task loaded.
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
                // An empty result hides the picker. Otherwise the list is passed in with -1 and
                // true and the picker is shown. Both branches then dismiss the loading dialog
                // opened in onViewCreated.
                if (ListUtil.isEmpty(addressBeanList)) {
                    ViewUtil.goneViews(fourPicker);
                } else {
                    fourPicker.setData(addressBeanList, -1, true);
                    ViewUtil.showViews(fourPicker);
                }
                LibApplication.getInstance().dismissLoadingDialog(getContext());
                break;
            default:
                break;
        }
    }

}
