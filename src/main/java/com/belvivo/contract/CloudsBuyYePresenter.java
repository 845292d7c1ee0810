/*
 * Loads the logged-in member's consumption balance wallet and reports it to an IAppStringContract
 * view. getData with TYPE_GET_INFO calls the AlApiService2092 endpoint with the member id read
 * from TCUserMgr at that moment. The RxSubscriber adds its Disposable to mDisposables, then calls
 * getDataSuccess with the response data or onError(ERROR_GET_INFO).
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.AlApiService2092;
import com.belvivo.mine.bean.CloudsBuyYeBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class CloudsBuyYePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_GET_INFO = 1;
    public static final int ERROR_GET_INFO = -1;

    public CloudsBuyYePresenter(IAppStringContract.IView view) {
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

    @Override
    public void getData(int type, String... params) {
        // Any type other than TYPE_GET_INFO is ignored, and the extra params are never read.
        switch (type) {
            case TYPE_GET_INFO:
                getYjgConsumptionBalanceWalletByMemberId(type, ERROR_GET_INFO);
                break;
        }
    }

    private void getYjgConsumptionBalanceWalletByMemberId(int type, int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                        .getYjgConsumptionBalanceWalletByMemberId(TCUserMgr.getInstance().getMemberId()),
                new RxSubscriber<CloudsBuyYeBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuyYeBean t) {
                        // Both a non-success code and a null data field end in
                        // onError(ERROR_GET_INFO). On success the view receives t.getData(), not
                        // the whole CloudsBuyYeBean.
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && t.getData() != null) {
                            getView().getDataSuccess(t.getData(), type);
                        } else _onError();
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Shows the message through ToastUtils before letting RxSubscriber handle
                        // it as well.
                        ToastUtils.getInstance().show(msg);
                        super.showErrorToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(CloudsBuyYeBean t) {
                        // Hands the response code back to RxSubscriber.
                        return t.getCode();
                    }

                });
    }

}
