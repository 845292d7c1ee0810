/*
 * Serves a withdrawal screen with three requests chosen by apiType: submitting a withdrawal
 * application, listing the member's bank payment entries, and loading amount info. getData routes
 * each type to a private method together with its negative error code. Each method subscribes
 * through RxManager, adds its subscription to mDisposables, and reports back with
 * getDataSuccess(…, apiType) or onError(errorType). The application request picks one of two
 * endpoints by AppSpUtils.isAppWorld(). The three requests do not depend on one another, so a
 * caller may issue them in any order.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.BankListBean;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppSpUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class WithdrawYjgPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request types accepted by getData. Each ERROR_ constant below is the negated type and is
     * what the view receives when that request fails.
     */
    public static final int TYPE_APPLY_WALLET_ORDER = 1;
    public static final int TYPE_BANK_LIST = 2;
    public static final int TYPE_GET_INFO = 3;
    public static final int ERROR_APPLY_WALLET_ORDER = -1;
    public static final int ERROR_BANK_LIST = -2;
    public static final int ERROR_GET_INFO = -3;

    public WithdrawYjgPresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // An apiType outside 1 to 3 matches no case, so nothing is requested and the view gets no
        // callback.
        switch (apiType) {
            case TYPE_APPLY_WALLET_ORDER:
                if (AppSpUtils.getInstance().isAppWorld()) {
                    // Only position 0 of params is used, as applyWalletFlag.
                    applyYjgForeignWalletOrder(apiType, ERROR_APPLY_WALLET_ORDER, StringUtil.getString(0, params));
                } else {
                    applyYjgWalletOrder(apiType, ERROR_APPLY_WALLET_ORDER, StringUtil.getString(0, params));
                }
                break;
            case TYPE_BANK_LIST:
                // The bank list is always requested as page "1" with a page size of "100", so
                // entries beyond the first hundred are not fetched here.
                getMemberBankPaymentList(apiType, ERROR_BANK_LIST, "1", "100");
                break;
            case TYPE_GET_INFO:
                // This request takes no params.
                getAmountInfo(apiType, ERROR_GET_INFO);
                break;
        }

    }

    /**
     * apiType and errorType are captured by the anonymous subscriber so that results report back
     * under the type that started them.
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
                // The view receives the records list itself rather than the BankListBean. A null
                // bean or a null records list is reported as errorType, not as an empty success.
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
     * Submits a withdrawal application with the given flag. It is used when isAppWorld() is false.
     */
    private void applyYjgWalletOrder(final int apiType, final int errorType, String applyWalletFlag) {
        Observable<HttpResult> observable = ApiService.getInstance().initService(MemberApiService.class).applyYjgWalletOrder(applyWalletFlag);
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
                            // On success the raw HttpResult itself is delivered, because this
                            // observable carries no typed data payload.
                            getView().getDataSuccess(result, apiType);
                        } else {
                            getView().onError(errorType);
                        }
                        // The server message is toasted after either branch, so the user sees it
                        // on success and on failure alike.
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


    /**
     * Same flow as applyYjgWalletOrder, but it calls the foreign endpoint and is chosen when
     * isAppWorld() is true.
     */
    private void applyYjgForeignWalletOrder(final int apiType, final int errorType, String applyWalletFlag) {
        Observable<HttpResult> observable = ApiService.getInstance().initService(MemberApiService.class).applyYjgForeignWalletOrder(applyWalletFlag);
        RxManager.getInstance().doSubscribe(observable
                , new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult result) {
                        // As in the domestic request, only the result code decides success. The
                        // data body is not inspected.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(result, apiType);
                        } else {
                            getView().onError(errorType);
                        }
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


    private void getAmountInfo(final int apiType, final int errorType) {
        // This request uses AlApiService2092 rather than MemberApiService, and it sends no
        // arguments.
        Observable<CloudsBuyCenterBean> observable = ApiService.getInstance().initService(AlApiService2092.class).cloudsBuyCenter();
        RxManager.getInstance().doSubscribe(observable
                , new RxSubscriber<CloudsBuyCenterBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuyCenterBean result) {
                        // Success needs both the success code and a non-null data body. Otherwise
                        // the path joins _onError and the view receives ERROR_GET_INFO (-3).
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String message) {
                        // Here the toast is shown before the base class handling, the reverse
                        // order of the other subscribers in this class.
                        ToastUtils.getInstance().show(message);
                        super.showErrorToast(message);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(CloudsBuyCenterBean result) {
                        return result.getCode();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
