/*
 * Reads the member's wallet balance from MemberApiService and passes its data to the view under
 * request type 1. getData is the only entry point and ignores any other type. WithdrawPresenter
 * issues the same queryWalletsFees request with the same success test, but tags its result with
 * its own type 4.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.MemberApiService;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.mine.bean.WithdrawDepositBalanceBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class WalletPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{

    public static final int TYPE_QUERY_WALLETS_FEES = 1;
    public static final int ERROR_QUERY_WALLETS_FEES = -1;

    public WalletPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int requestType, String... params) {
        switch (requestType) {
            case TYPE_QUERY_WALLETS_FEES:
                queryWalletsFees(requestType, ERROR_QUERY_WALLETS_FEES);
                break;
        }
    }

    //钱包余额记录
    private void queryWalletsFees(int type, int errorType) {
        Observable<WithdrawDepositBalanceBean> observable = ApiService.getInstance()
                .initService(MemberApiService.class)
                .queryWalletsFees();

        RxSubscriber<WithdrawDepositBalanceBean> subscriber =
                new RxSubscriber<WithdrawDepositBalanceBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is registered both through addDisposables under the
                        // type and directly in mDisposables.
                        addDisposables(d, type);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(WithdrawDepositBalanceBean withdrawDepositBalanceBean) {
                        // A success code with null data, or any other code, ends in onError(-1)
                        // instead of delivering null to the view.
                        if (withdrawDepositBalanceBean.getCode() == ApiConstants.CODE_SUCCESS && withdrawDepositBalanceBean.getData() != null) {
                            // The view receives the data part of the balance bean, not the bean
                            // with its code.
                            getView().getDataSuccess(withdrawDepositBalanceBean.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(WithdrawDepositBalanceBean withdrawDepositBalanceBean) {
                        // Reports the bean's own server code to the base subscriber.
                        return withdrawDepositBalanceBean.getCode();
                    }
                };
        RxManager.getInstance().doSubscribe(observable, subscriber);
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the base presenter's teardown.
        super.onDestroy();
    }
}
