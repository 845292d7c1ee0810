/*
 * Drives an order confirmation flow: checking out a cart, submitting an order and loading delivery
 * addresses, each reported to an IConfirmOrderContract view. getData dispatches on a type
 * constant. The cart check and order submit post the caller's JSON string from ApiParams to
 * OrderApiService, while the three address loads call AlApiService229000 with no arguments. Every
 * request is subscribed through RxManager with an anonymous RxSubscriber. That subscriber adds its
 * Disposable to mDisposables and calls getDataSuccess with the type, or toasts the server message
 * and calls onError with the matching negative code. The Context is used only to look up the toast
 * text for missing ApiParams.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.hjq.toast.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.AlApiService229000;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.AddressListBean;
import com.belvivo.bean.CartCheckBean;
import com.belvivo.bean.DefaultAddressBean;
import com.belvivo.bean.OrderSubmitBean;
import com.belvivo.bean.QddAddressListBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConfirmOrderPresenter extends BaseMvpPresenter<IConfirmOrderContract.IView> implements IConfirmOrderContract.IPresenter {
    /**
     * Types run 1 to 4 and then 6, and each ERROR constant is its TYPE negated, so a failed
     * TYPE_QDD_ADDRESS_LIST (6) is reported as -6.
     */
    public static final int TYPE_CART_CHECK = 1;
    public static final int TYPE_SUBMIT_ORDER = 2;
    public static final int TYPE_GET_DEFAULT_ADDRESS = 3;
    public static final int TYPE_GET_ADDRESS_LIST = 4;
    public static final int TYPE_QDD_ADDRESS_LIST = 6;
    public static final int ERROR_CART_CHECK = -1;
    public static final int ERROR_SUBMIT_ORDER = -2;
    public static final int ERROR_GET_DEFAULT_ADDRESS = -3;
    public static final int ERROR_GET_ADDRESS_LIST = -4;
    public static final int ERROR_QDD_ADDRESS_LIST = -6;

    /**
     * Kept for the presenter's lifetime so getData can resolve the R.string.cswk message when
     * params are missing.
     */
    private Context context;

    public ConfirmOrderPresenter(Context context, IConfirmOrderContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IConfirmOrderContract.IView getEmptyView() {
        return IConfirmOrderContract.emptyView;
    }

    @Override
    public void getData(int type, ApiParams params) {
        switch (type) {
            case TYPE_CART_CHECK:
                // A null ApiParams shows a toast and returns without any request, and the view
                // receives no onError call for it.
                if (params == null) {
                    ToastUtils.showBlackToast(ResourceUtil.getString(context, R.string.cswk));
                    return;
                }
                cartCheckOutDTO(params);
                break;
            case TYPE_SUBMIT_ORDER:
                if (params == null) {
                    ToastUtils.showBlackToast(ResourceUtil.getString(context, R.string.cswk));
                    return;
                }
                submitOrder(params);
                break;
            // The three address requests take no input, so params may be null for them.
            case TYPE_GET_DEFAULT_ADDRESS:
                getDefaultAddress();
                break;
            case TYPE_GET_ADDRESS_LIST:
                getAddressList();
                break;
            case TYPE_QDD_ADDRESS_LIST:
                getQddAddressList();
                break;
        }
    }

    private void cartCheckOutDTO(ApiParams params) {
        // The body is the raw jsonStr sent with a JSON UTF-8 content type. This presenter neither
        // builds nor checks the JSON itself.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.jsonStr);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .cartCheckOut(body),
                new RxSubscriber<HttpResult<CartCheckBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<CartCheckBean> t) {
                        // Success needs CODE_SUCCESS and non-null data, and the view receives only
                        // the CartCheckBean inside the HttpResult.
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && t.getData() != null) {
                            getView().getDataSuccess(t.getData(), TYPE_CART_CHECK);
                        } else {
                            // On failure the server's message is toasted first, then the view gets
                            // onError(ERROR_CART_CHECK).
                            ToastUtils.showBlackToast(t.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Lets RxSubscriber handle the message first, then also shows it as a
                        // black toast.
                        super.showErrorToast(msg);
                        ToastUtils.showBlackToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_CART_CHECK);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CartCheckBean> t) {
                        return t.getCode();
                    }

                });
    }

    private void submitOrder(ApiParams params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.jsonStr);
        // Posts to submitOrder with the same JSON body handling as the cart check.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).submitOrder(body),
                new RxSubscriber<HttpResult<OrderSubmitBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<OrderSubmitBean> t) {
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && t.getData() != null) {
                            // As with the cart check, only the unwrapped OrderSubmitBean reaches
                            // the view, under TYPE_SUBMIT_ORDER.
                            getView().getDataSuccess(t.getData(), TYPE_SUBMIT_ORDER);
                        } else {
                            ToastUtils.showBlackToast(t.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.showBlackToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SUBMIT_ORDER);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<OrderSubmitBean> t) {
                        return t.getCode();
                    }

                });
    }

    private void getDefaultAddress() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class)
                        .getDefaultAddress(),
                new RxSubscriber<DefaultAddressBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(DefaultAddressBean t) {
                        // Unlike the cart and order calls, only the code is checked here. The
                        // whole DefaultAddressBean goes to the view, so its data part may be null
                        // on success.
                        if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(t, TYPE_GET_DEFAULT_ADDRESS);
                        } else {
                            ToastUtils.showBlackToast(t.getMsg());
                            _onError();
                        }
                    }

                    // This subscriber leaves showErrorToast to RxSubscriber, unlike the cart and
                    // order subscribers, which also show the message as a black toast.
                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_DEFAULT_ADDRESS);
                    }

                    @Override
                    protected int _onResultCode(DefaultAddressBean t) {
                        return t.getCode();
                    }

                });
    }

    private void getAddressList() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class)
                        .getAddressList(),
                new RxSubscriber<AddressListBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(AddressListBean t) {
                        if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                            // The full AddressListBean goes to the view, with only the response
                            // code checked.
                            getView().getDataSuccess(t, TYPE_GET_ADDRESS_LIST);
                        } else {
                            ToastUtils.showBlackToast(t.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_ADDRESS_LIST);
                    }

                    @Override
                    protected int _onResultCode(AddressListBean t) {
                        return t.getCode();
                    }

                });
    }

    private void getQddAddressList() {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class)
                        .getQddAddressList(),
                new RxSubscriber<QddAddressListBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(QddAddressListBean t) {
                        if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Same pattern for QddAddressListBean: the code is checked and the
                            // whole bean is delivered under TYPE_QDD_ADDRESS_LIST.
                            getView().getDataSuccess(t, TYPE_QDD_ADDRESS_LIST);
                        } else {
                            ToastUtils.showBlackToast(t.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_QDD_ADDRESS_LIST);
                    }

                    @Override
                    protected int _onResultCode(QddAddressListBean t) {
                        return t.getCode();
                    }

                });
    }

    /**
     * Carries the request input for getData. Only jsonStr is read by this presenter, as the body
     * of the cart check and order submit calls.
     */
    public static class ApiParams {
        public String jsonStr;
        public long goodsIdList;

        /**
         * Builds params for the cart check or order submit, whose request bodies are exactly this
         * string.
         */
        public ApiParams(String jsonStr) {
            this.jsonStr = jsonStr;
        }

        /**
         * Leaves jsonStr null and goodsIdList zero until the caller assigns them.
         */
        public ApiParams() {

        }
    }

}
