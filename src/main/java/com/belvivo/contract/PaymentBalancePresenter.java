/*
 * Presenter that requests the payment balance with no arguments. It returns the payload to the
 * view as TYPE_QUERY_PAYMENT_BALANCE or reports ERROR_QUERY_PAYMENT_BALANCE.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.MemberApiService;
import com.belvivo.mine.bean.PaymentBalanceBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * @Desc    ：缴费余额全局接口
 */
public class PaymentBalancePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_QUERY_PAYMENT_BALANCE = 1;//查询缴费余额
    public static final int ERROR_QUERY_PAYMENT_BALANCE = -1;

    public PaymentBalancePresenter( IAppStringContract.IView view) {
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
        switch (type) {
            case TYPE_QUERY_PAYMENT_BALANCE:
                queryPaymentBalance();
                break;
        }
    }
    //查询缴费余额
    private void queryPaymentBalance(){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).queryPaymentBalance(), new RxSubscriber<PaymentBalanceBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracked in the shared mDisposables, not the per-type registry.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(PaymentBalanceBean data) {
                // Both the success code and a non-null payload are required. Unlike the order
                // presenter, failure shows no toast here: it only calls onError.
                if (data.getCode() == ApiConstants.CODE_SUCCESS  && data.getData() != null) {
                    getView().getDataSuccess(data.getData(),TYPE_QUERY_PAYMENT_BALANCE);
                } else {
                   _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_QUERY_PAYMENT_BALANCE);
            }
            @Override
            protected int _onResultCode(PaymentBalanceBean data) {
                // Gives RxSubscriber the response code so it can classify the result.
                return data.getCode();
            }
        });
    }
}
