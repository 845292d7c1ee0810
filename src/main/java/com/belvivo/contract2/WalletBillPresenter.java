/*
 * Queries wallet bill records for a date range and bill type from OrderApiService and forwards the
 * bill data to the view. getData maps request type 1 to the query, reading start date, end date
 * and bill type from params positions 0, 1 and 2; other types do nothing. A response counts as
 * success only when its code is the success code and it carries data. Every other response ends in
 * onError(-1).
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OrderApiService;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.mine.bean.WalletBillBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class WalletBillPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{

    public static final int TYPE_WALLET_BILL = 1;
    public static final int ERROR_WALLET_BILL = -1;

    public WalletBillPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int requestType, String... params) {
        switch (requestType) {
            case TYPE_WALLET_BILL:
                // Position decides meaning: getData(TYPE_WALLET_BILL, a, b, c) sends a as
                // startDate, b as endDate and c as billType, so callers must keep this order.
                selectWalletBill(requestType, ERROR_WALLET_BILL,
                        StringUtil.getString(0, params),
                        StringUtil.getString(1, params),
                        StringUtil.getString(2, params));
                break;
        }
    }

    //查询钱包账单
    private void selectWalletBill(int type, int errorType, String startDate, String endDate, String billType) {
        Observable<WalletBillBean> observable = ApiService.getInstance()
                .initService(OrderApiService.class)
                .selectWalletBill(startDate, endDate, billType);

        RxSubscriber<WalletBillBean> subscriber =
                new RxSubscriber<WalletBillBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(WalletBillBean bean) {
                        // Both checks are needed: a success code with null data is treated like a
                        // failure rather than handing null to the view.
                        if (bean.getCode() == ApiConstants.CODE_SUCCESS && bean.getData() != null) {
                            // Only the inner data is passed on, not the WalletBillBean wrapper
                            // with its code.
                            getView().getDataSuccess(bean.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(WalletBillBean httpResult) {
                        // Gives the base subscriber the server's own code from the response bean.
                        return httpResult.getCode();
                    }
                };
        RxManager.getInstance().doSubscribe(observable, subscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
