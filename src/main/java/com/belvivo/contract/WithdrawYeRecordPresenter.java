/*
 * Loads a page of balance-wallet withdrawal records for an IAppStringContract view, using the same
 * flow as the wallet record presenter but a different endpoint. getData reacts only to
 * TYPE_WALLETS_ORDER, taking flag, status, page number and page size from params positions 0 to 3.
 * balanceWalletSpecial adds the AppSpUtils isForeign value, subscribes via RxManager and stores
 * the subscription in mDisposables. The view then gets getDataSuccess(data, 1) or onError(-1).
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

public class WithdrawYeRecordPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_WALLETS_ORDER = 1;
    public static final int ERROR_WALLETS_ORDER = -1;


    public WithdrawYeRecordPresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Any apiType other than 1 is silently ignored and no request is sent.
        if (apiType == TYPE_WALLETS_ORDER) {
            balanceWalletSpecial(StringUtil.getString(0, params),
                    StringUtil.getString(1, params),
                    StringUtil.getString(2, params),
                    StringUtil.getString(3, params));
        }
    }


    private void balanceWalletSpecial(String applyWalletFlag, String status, String pageNum, String pageSize) {
        // Page number and size are passed on as the caller's strings, and the foreign flag is read
        // from stored settings at call time.
        Observable<com.belvivo.bean.WithdrawRecordBean> observable = ApiService.getInstance().initService(GoodsApiService.class).balanceWalletSpecial(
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
                        // A response counts as usable only with the success code and a non-null
                        // data body. Anything else, such as an error code with data present, ends
                        // in onError(ERROR_WALLETS_ORDER).
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                            getView().getDataSuccess(result.getData(), TYPE_WALLETS_ORDER);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String message) {
                        super.showErrorToast(message);
                        // The toast follows the base class handling of the same message.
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
