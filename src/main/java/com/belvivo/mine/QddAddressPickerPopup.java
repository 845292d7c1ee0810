/*
 * Popup that fetches the province, city and district list when its view is created and hands it to
 * PickQddAddressView. A loading dialog is shown before the request and closed on success, on
 * error, and again in the message handler. A non-empty result goes through a MSG_LOAD_SUCCESS
 * message to handlerMessage, which fills and shows the picker. An empty result only shows a toast.
 * The request's Disposable is kept and disposed once a result or an error arrives.
 */
package com.belvivo.mine;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.calrolix.aljs.res.addresspicker.PickQddAddressView;
import com.calrolix.aljs.res.addresspicker.QddAddressBean;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.api.AlApiService229000;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 取得地址省市区PopupWindow
 */
public class QddAddressPickerPopup extends BasePopupWindow implements View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    /**
     * The only message id that handlerMessage acts on.
     */
    private static final int MSG_LOAD_SUCCESS = 2;
    private PickQddAddressView qddAddressPicker;
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;
    private List<QddAddressBean> addressBeanList;
    private Disposable mDisposable;

    public QddAddressPickerPopup(Context context, PickQddAddressView.PickQddAddressListener listener) {
        super(context);
        if (qddAddressPicker != null) {
            qddAddressPicker.setOnPickQddAddressListener(listener);
        }
    }

    @Override
    public void onViewCreated(View contentView) {
        qddAddressPicker = (PickQddAddressView) contentView.findViewById(R.id.qddAddressPicker);
        // The handler holds this popup as its message listener, and handlerMessage receives the
        // messages.
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        // The dialog stays up until _onNext, _onError or handlerMessage closes it.
        LibApplication.getInstance().showLoadingDialog(getContext());
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(AlApiService229000.class).getQddAddressRegion(), new RxDataSubscriber<List<QddAddressBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Keeps the subscription so that the result and error paths can dispose it.
                mDisposable = d;
            }

            @Override
            protected void _onNext(List<QddAddressBean> data) {
                LibApplication.getInstance().dismissLoadingDialog(QddAddressPickerPopup.this.getContext());
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
                addressBeanList = data;
                // An empty or null list only produces a toast, and the picker is left untouched.
                if (ListUtil.isEmpty(addressBeanList)) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(QddAddressPickerPopup.this.getContext(), R.string.hqdzlbwk));
                } else {
                    Message message = new Message();
                    message.what = MSG_LOAD_SUCCESS;
                    // handleMessage is called directly instead of sending the message, so the
                    // picker is updated at once rather than being queued on a looper.
                    mWeakReferenceHandler.handleMessage(message);
                }
            }

            @Override
            public void showErrorToast(String errorContent) {
                // Shows the error text as its own toast in addition to whatever the base class
                // does with it.
                super.showErrorToast(errorContent);
                ToastUtils.getInstance().show(errorContent);

            }

            @Override
            protected void _onError() {
                // Failure closes the loading dialog, shows a generic failure toast and releases
                // the subscription.
                LibApplication.getInstance().dismissLoadingDialog(QddAddressPickerPopup.this.getContext());
                ToastUtils.getInstance().show(ResourceUtil.getString(QddAddressPickerPopup.this.getContext(), R.string.hqdzsb));
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_qdd_address_picker);
    }


    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:
                // Checks again for an empty list. The picker is shown with data only when the list
                // is non-empty, and hidden otherwise.
                if (!ListUtil.isEmpty(addressBeanList)) {
                    qddAddressPicker.setData(addressBeanList);
                    ViewUtil.showViews(qddAddressPicker);
                } else {
                    ViewUtil.goneViews(qddAddressPicker);
                }
                // Closes the loading dialog again. On the success path _onNext has already asked
                // it to close.
                LibApplication.getInstance().dismissLoadingDialog(getContext());
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {

    }
}
