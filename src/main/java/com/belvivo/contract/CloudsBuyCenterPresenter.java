/*
 * Fetches the cloud coupon center data for the view. getData maps type 1 to getCloudPrd, whose
 * subscriber checks the response code and the data before calling getDataSuccess with the request
 * type. Any other outcome reports the error code that was passed in. Subscriptions are collected
 * in mDisposables.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.AlApiService2092;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 云券中心
 */

public class CloudsBuyCenterPresenter extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {

    public CloudsBuyCenterPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    public static final int TYPE_GET_INFO = 1;

    public static final int ERROR_GET_INFO = -1;

    @Override
    public void getData(int type, String... strs) {
        switch (type) {
            case TYPE_GET_INFO:
                // Passes the request type and its error code as a pair, here (1, -1), so the
                // subscriber can report either one without naming the constants.
                getCloudPrd(type, ERROR_GET_INFO);
                break;
        }
    }

    private void getCloudPrd(int type, int errorType) {
        RxSubscriber<CloudsBuyCenterBean> subscriber = new RxSubscriber<CloudsBuyCenterBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(CloudsBuyCenterBean cloudsBuyCenterBean) {
                // Success needs both the success code and non-null data; a success code with null
                // data still ends in onError(-1).
                if (cloudsBuyCenterBean.getCode() == ApiConstants.CODE_SUCCESS && cloudsBuyCenterBean.getData() != null) {
                    getView().getDataSuccess(cloudsBuyCenterBean.getData(), type);
                } else {
                    // Reuses the error path, so a rejected response and a failed request look the
                    // same to the view.
                    this._onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Shows msg with ToastUtils before the base handling runs.
                ToastUtils.getInstance().show(msg);
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(CloudsBuyCenterBean cloudsBuyCenterBean) {
                return cloudsBuyCenterBean.getCode();
            }

        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).cloudsBuyCenter(), subscriber);
    }
}
