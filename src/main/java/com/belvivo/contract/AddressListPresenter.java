/*
 * Loads, reloads and deletes the user's addresses and sets the default one, reporting each result
 * to the string contract's view. getData maps a TYPE constant to one of three requests, passing
 * the address id as the first vararg for delete and set-default. Each request passes its own type
 * and error code into a subscriber. That subscriber registers its disposable with the type and
 * calls getDataSuccess or onError with those values.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.AlApiService229000;
import com.belvivo.bean.AddressListBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 地址列表
 */

public class AddressListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * These are the negative counterparts of the TYPE constants below: a type 1 failure reports
     * -1, and a type 4 failure reports -4.
     */
    public static final int ERROR_GET_ADDRESS_LIST = -1;
    public static final int ERROR_DELETE_ADDRESS_LIST = -2;
    public static final int ERROR_UPDATE_DEFAULT_ADDRESS = -3;
    public static final int ERROR_REFRESH_ADDRESS_LIST = -4;

    public AddressListPresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    public static final int TYPE_GET_ADDRESS_LIST = 1;
    public static final int TYPE_DELETE_ADDRESS_LIST = 2;
    public static final int TYPE_UPDATE_DEFAULT_ADDRESS = 3;
    /**
     * Reload uses the same request as TYPE_GET_ADDRESS_LIST. The separate type lets the view
     * handle the reload result apart from the first load.
     */
    public static final int TYPE_REFRESH_ADDRESS_LIST = 4;

    @Override
    public void getData(int type, String... param) {
        switch (type) {
            case TYPE_GET_ADDRESS_LIST:
                getAddressList(type,ERROR_GET_ADDRESS_LIST);
                break;
            case TYPE_DELETE_ADDRESS_LIST:
                // The first vararg is the id of the address to delete or to make the default.
                deleteAddressList(type,ERROR_DELETE_ADDRESS_LIST, StringUtil.getString(0, param));
                break;
            case TYPE_UPDATE_DEFAULT_ADDRESS:
                updateDefaultAddress(type,ERROR_UPDATE_DEFAULT_ADDRESS, StringUtil.getString(0, param));
                break;
            case TYPE_REFRESH_ADDRESS_LIST:
                getAddressList(type,ERROR_REFRESH_ADDRESS_LIST);
                break;
        }
    }

    //获取地址列表
    private void getAddressList(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).getAddressList(),
                new RxSubscriber<AddressListBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(AddressListBean addressListBean) {
                        // There is no code check here. Any AddressListBean that arrives is passed
                        // to the view with the requested type, so the view must inspect the code
                        // itself.
                        getView().getDataSuccess(addressListBean, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(AddressListBean addressListBean) {
                        // Hands the subscriber the response's own code to evaluate.
                        return addressListBean.getCode();
                    }
                });
    }
    //删除地址列表
    private void deleteAddressList(final int apiType, final int errorType,String id) {
        // The id is passed straight to deleteAddress. The response is read as an AddressListBean,
        // though only its code and message are used here.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).deleteAddress(id),
                new RxSubscriber<AddressListBean>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,apiType);
                    }

                    @Override
                    protected void _onNext(AddressListBean restResult) {
                        // A non-success code toasts the server message and is turned into onError
                        // with errorType, so the view sees a single failure path.
                        if(restResult.getCode() == ApiConstants.CODE_SUCCESS){
                            getView().getDataSuccess(restResult, apiType);
                        }else {
                            ToastUtils.getInstance().show(restResult.getMsg());//错误信息提示
                            _onError();
                        }

                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        super.showErrorToast(errorMsg);
                        ToastUtils.getInstance().show(errorMsg);//错误信息提示
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(AddressListBean restResult) {
                        return restResult.getCode();
                    }

                });
    }

    //更新默认地址
    private void updateDefaultAddress(final int apiType, final int errorType,String id) {
        // Marks the address with this id as the default. The reply is a plain HttpResult and is
        // passed whole to the view on success.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).updateDefaultAddress(id),
                new RxSubscriber<HttpResult>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult restResult) {
                        if(restResult.getCode() == ApiConstants.CODE_SUCCESS){
                            getView().getDataSuccess(restResult, apiType);
                        }else {
                            ToastUtils.getInstance().show(restResult.getMsg());//错误信息提示
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        super.showErrorToast(errorMsg);
                        ToastUtils.getInstance().show(errorMsg);//错误信息提示
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult restResult) {
                        return restResult.getCode();
                    }

                });
    }
}
