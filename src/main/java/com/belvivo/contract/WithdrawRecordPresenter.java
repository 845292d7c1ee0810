/*
 * Loads a page of wallet withdrawal records and delivers them to an IAppStringContract view.
 * getData only acts on TYPE_WALLETS_ORDER. It reads the flag, status, page number and page size
 * from params by positions 0 to 3, and any other apiType makes no request. walletsOrder adds the
 * isForeign setting from AppSpUtils, subscribes through RxManager and adds the subscription to
 * mDisposables. It then maps the response to getDataSuccess(data, 1) or onError(-1).
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.WithdrawRecordBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppSpUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class WithdrawRecordPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_WALLETS_ORDER = 1;
    public static final int ERROR_WALLETS_ORDER = -1;
    
    public WithdrawRecordPresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Every param stays a String and is passed through without parsing or validation.
        if (apiType == TYPE_WALLETS_ORDER) {
            walletsOrder(StringUtil.getString(0, params),
                    StringUtil.getString(1, params),
                    StringUtil.getString(2, params),
                    StringUtil.getString(3, params));
        }
    }

    private void walletsOrder(String applyWalletFlag, String status, String pageNum, String pageSize) {
        // The final argument comes from the stored AppSpUtils setting, not from params, so a
        // caller cannot choose it per request.
        Observable<com.belvivo.bean.WithdrawRecordBean> observable = ApiService.getInstance().initService(GoodsApiService.class).walletsOrder(
                applyWalletFlag, status, pageNum, pageSize, AppSpUtils.getInstance().isForeign());
        RxManager.getInstance().doSubscribe(observable
                , new RxSubscriber<WithdrawRecordBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(WithdrawRecordBean result) {
                        // Both a success code and non-null data are required. For example, a
                        // success code with null data still goes through _onError and the view
                        // gets ERROR_WALLETS_ORDER (-1).
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                            getView().getDataSuccess(result.getData(), TYPE_WALLETS_ORDER);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String message) {
                        super.showErrorToast(message);
                        // The message is shown as a toast after the base class handling has run.
                        ToastUtils.getInstance().show(message);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_WALLETS_ORDER);
                    }

                    @Override
                    protected int _onResultCode(WithdrawRecordBean result) {
                        return result.getCode();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
