/*
 * Serves a balance-wallet withdrawal screen with three requests selected by apiType: submitting a
 * balance withdrawal application, listing the member's bank payment entries, and loading the
 * consumption balance for the current member. getData hands each request its type and negated
 * error code. Each private method subscribes through RxManager, adds the subscription to
 * mDisposables, and answers the view with getDataSuccess(…, apiType) or onError(errorType). Unlike
 * the non-balance presenter, the application request always uses one endpoint, whatever the region
 * setting.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.BankListBean;
import com.belvivo.mine.bean.CloudsBuyYeBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class WithdrawYjgYePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Types 1 to 3 select a request, and the matching ERROR_ value (-1 to -3) is what the view
     * sees on failure.
     */
    public static final int TYPE_APPLY_WALLET_ORDER = 1;
    public static final int TYPE_BANK_LIST = 2;
    public static final int TYPE_GET_INFO = 3;
    public static final int ERROR_APPLY_WALLET_ORDER = -1;
    public static final int ERROR_BANK_LIST = -2;
    public static final int ERROR_GET_INFO = -3;

    public WithdrawYjgYePresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Types outside 1 to 3 fall through the switch without sending anything.
        switch (apiType) {
            case TYPE_APPLY_WALLET_ORDER:
                // Only position 0 of params is sent, as applyWalletFlag.
                applyBalanceYjgWalletOrder(apiType, ERROR_APPLY_WALLET_ORDER, StringUtil.getString(0, params));
                break;
            case TYPE_BANK_LIST:
                // The first page is always requested with room for 100 entries.
                getMemberBankPaymentList(apiType, ERROR_BANK_LIST, "1", "100");
                break;
            case TYPE_GET_INFO:
                getYjgConsumptionBalanceWalletByMemberId(apiType, ERROR_GET_INFO);
                break;
        }

    }

    /**
     * The final parameters are read inside the anonymous subscriber when the response arrives.
     */
    private void getMemberBankPaymentList(final int apiType, final int errorType, String pageNum, String pageSize) {
        Observable<HttpResult<BankListBean>> observable = ApiService.getInstance().initService(MemberApiService.class)
                .getMemberBankPaymentList(pageNum, pageSize);
        RxManager.getInstance().doSubscribeData(observable, new RxDataSubscriber<BankListBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void showErrorToast(String message) {
                super.showErrorToast(message);
                ToastUtils.getInstance().show(message);
            }

            @Override
            protected void _onNext(BankListBean result) {
                // Only the records list reaches the view. A missing bean or a missing records list
                // becomes onError(ERROR_BANK_LIST), not an empty list.
                if (result != null && result.getRecords() != null) {
                    getView().getDataSuccess(result.getRecords(), apiType);
                } else {
                    getView().onError(errorType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }


    /**
     * Sends the balance withdrawal application with the single flag taken from params.
     */
    private void applyBalanceYjgWalletOrder(final int apiType, final int errorType, String applyWalletFlag) {
        Observable<HttpResult> observable = ApiService.getInstance().initService(MemberApiService.class).applyBalanceYjgWalletOrder(applyWalletFlag);
        RxManager.getInstance().doSubscribe(observable
                , new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult result) {
                        if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Success passes the whole untyped HttpResult to the view, decided by
                            // the code alone.
                            getView().getDataSuccess(result, apiType);
                        } else {
                            getView().onError(errorType);
                        }
                        // The server message is toasted whether the application succeeded or not.
                        ToastUtils.getInstance().show(result.getMsg());
                    }

                    @Override
                    public void showErrorToast(String message) {
                        super.showErrorToast(message);
                        ToastUtils.getInstance().show(message);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult result) {
                        return result.getCode();
                    }
                });
    }


    private void getYjgConsumptionBalanceWalletByMemberId(final int apiType, final int errorType) {
        // The member id comes from TCUserMgr at request time, so the current user must be set
        // before TYPE_GET_INFO is requested.
        Observable<CloudsBuyYeBean> observable = ApiService.getInstance().initService(AlApiService2092.class)
                .getYjgConsumptionBalanceWalletByMemberId(TCUserMgr.getInstance().getMemberId());
        RxManager.getInstance().doSubscribe(observable
                , new RxSubscriber<CloudsBuyYeBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuyYeBean result) {
                        // A success code with null data still counts as a failure and reaches
                        // onError(ERROR_GET_INFO).
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String message) {
                        // The toast is shown before the base class handling runs.
                        ToastUtils.getInstance().show(message);
                        super.showErrorToast(message);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(CloudsBuyYeBean result) {
                        return result.getCode();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
