/*
 * Drives a withdrawal screen through MemberApiService: submitting a withdrawal, moving balance to
 * small change, reading member settings, reading the main and other wallet balances, and listing
 * bound payment methods. getData routes each request type to one method, taking the single string
 * argument from params[0] where a request needs one; unlisted types do nothing. Every result goes
 * back to the view tagged with its request type, and every failure carries the matching error
 * code. The settings query also updates the user held by TCUserMgr and posts a RefreshTutorEvent
 * for any EventBus subscriber.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.BankListBean;
import com.belvivo.bean.msg.RefreshTutorEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.mine.bean.WalletsDataBean;
import com.belvivo.mine.bean.WithdrawDepositBalanceBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class WithdrawPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{

    //提交提现
    public static final int TYPE_APPLY_WALLET_ORDER = 1;
    //提现到零钱
    public static final int TYPE_APPLY_OTHER = 2;
    /**
     * Settings request; on success it also refreshes the locally held user info before notifying
     * EventBus.
     */
    public static final int TYPE_QUERY_SETTINGS = 3;

    public static final int TYPE_WALLETS_DATA = 4;
    public static final int TYPE_OTHER_WALLETS_DATA = 5;//查询其他钱包
    /**
     * Each error code below is the negative of its type, so 33 pairs with -33 and 4 with -4.
     */
    public static final int TYPE_BANK_LIST = 33;

    public static final int ERROR_APPLY_WALLET_ORDER = -1;
    public static final int ERROR_APPLY_OTHER = -2;

    public static final int ERROR_QUERY_SETTINGS = -3;
    public static final int ERROR_WALLETS_DATA = -4;
    public static final int ERROR_OTHER_WALLETS_DATA = -5;
    public static final int ERROR_BANK_LIST = -33;

    public WithdrawPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int requestType, String... params) {
        switch (requestType) {
            case TYPE_APPLY_WALLET_ORDER:
                // params[0] is sent as applyType for a withdrawal submission, but for
                // TYPE_APPLY_OTHER the same slot is the balance amount.
                applyWalletOrder(requestType, ERROR_APPLY_WALLET_ORDER, StringUtil.getString(0,params));
                break;
            case TYPE_APPLY_OTHER:
                applyOther(requestType, ERROR_APPLY_OTHER, StringUtil.getString(0,params));
                break;
            case TYPE_QUERY_SETTINGS:
                querySettings(requestType, ERROR_QUERY_SETTINGS);
                break;
            case TYPE_WALLETS_DATA:
                walletsData(requestType, ERROR_WALLETS_DATA);
                break;
            case TYPE_OTHER_WALLETS_DATA:
                queryOtherWallet(requestType, ERROR_OTHER_WALLETS_DATA);
                break;
            case TYPE_BANK_LIST:
                // The payment method list is always requested with pageNum "1" and pageSize "100";
                // no later page is asked for.
                getMemberBankPaymentList(requestType, ERROR_BANK_LIST, "1", "100");
                break;
        }
    }

    //查询会员绑定的支付方式列表
    private void getMemberBankPaymentList(int type, int errorType, String pageNum, String pageSize) {
        Observable<HttpResult<BankListBean>> observable = ApiService.getInstance()
                .initService(MemberApiService.class)
                .getMemberBankPaymentList(pageNum, pageSize);

        RxDataSubscriber<BankListBean> subscriber = new RxDataSubscriber<BankListBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void showErrorToast(String showMsg) {
                super.showErrorToast(showMsg);
                // Failure messages are shown to the user as a toast in addition to the base
                // handling.
                ToastUtils.getInstance().show(showMsg);
            }

            @Override
            protected void _onNext(BankListBean bean) {
                // Only null is rejected here: an empty records list is still delivered as success.
                if (bean != null && bean.getRecords() != null) {
                    getView().getDataSuccess(bean.getRecords(), type);
                } else {
                    // Calls the view directly, with the same effect as _onError.
                    getView().onError(errorType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        };

        RxManager.getInstance().doSubscribeData(observable, subscriber);
    }

    //用户余额记录
    private void walletsData(int type, int errorType) {
        // Same endpoint and success test as in WalletPresenter, but here the result is tagged with
        // type 4 and errors with -4.
        Observable<WithdrawDepositBalanceBean> observable = ApiService.getInstance()
                .initService(MemberApiService.class)
                .queryWalletsFees();

        RxSubscriber<WithdrawDepositBalanceBean> subscriber =
                new RxSubscriber<WithdrawDepositBalanceBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(WithdrawDepositBalanceBean withdrawDepositBalanceBean) {
                        // Requires the success code and non-null data; anything else falls to
                        // onError(-4).
                        if (withdrawDepositBalanceBean.getCode() == ApiConstants.CODE_SUCCESS && withdrawDepositBalanceBean.getData() != null) {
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
                        return withdrawDepositBalanceBean.getCode();
                    }
                };
        RxManager.getInstance().doSubscribe(observable, subscriber);
    }

    //其他钱包余额
    private void queryOtherWallet(int type, int errorType) {
        // Other wallet balances arrive in a WalletsDataBean, and only its data part reaches the
        // view.
        Observable<WalletsDataBean> observable = ApiService.getInstance()
                .initService(MemberApiService.class)
                .queryOtherWallet();

        RxSubscriber<WalletsDataBean> subscriber =
                new RxSubscriber<WalletsDataBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(WalletsDataBean walletsDataBean) {
                        // Requires the success code and non-null data; anything else falls to
                        // onError(-5).
                        if (walletsDataBean.getCode() == ApiConstants.CODE_SUCCESS && walletsDataBean.getData() != null) {
                            getView().getDataSuccess(walletsDataBean.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(WalletsDataBean walletsDataBean) {
                        return walletsDataBean.getCode();
                    }
                };
        RxManager.getInstance().doSubscribe(observable, subscriber);
    }

    //查询设置，并更新本地用户信息
    private void querySettings(int type, int errorType) {
        Observable<MineInfoBean> observable = ApiService.getInstance()
                .initService(MemberApiService.class)
                .querySettings();

        RxSubscriber<MineInfoBean> subscriber =
                new RxSubscriber<MineInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(MineInfoBean mineInfoBean) {
                        if (mineInfoBean.getCode() == ApiConstants.CODE_SUCCESS && mineInfoBean.getData() != null) {
                            // Order: the view gets the data first, then TCUserMgr receives the
                            // channel, special, nickname, fee rule and referrer values, and only
                            // then is the event posted, so its handlers run after the user info
                            // holds the new values.
                            getView().getDataSuccess(mineInfoBean.getData(), type);
                            MineInfoBean.DataBean data = mineInfoBean.getData();
                            TCUserMgr.getInstance().updateUserInfo(
                                    data.getChannelId(),
                                    data.getSpecialId(),
                                    data.getNickname(),
                                    data.getMemberFeeRuleId(),
                                    data.getReferrerId()
                            );
                            EventBus.getDefault().post(new RefreshTutorEvent());
                            // The return keeps the success path from falling through to _onError
                            // below.
                            return;
                        }
                        // Reached on a non-success code or null data.
                        _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(MineInfoBean mineInfoBean) {
                        return mineInfoBean.getCode();
                    }

                };
        RxManager.getInstance().doSubscribe(observable, subscriber);
    }

    //提交提现
    private void applyWalletOrder(int type, int errorType, String applyType) {
        Observable<HttpResult> observable = ApiService.getInstance()
                .initService(MemberApiService.class)
                .applyWalletOrder(applyType);

        RxSubscriber<HttpResult> subscriber =
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        // No code check is made here: every emitted HttpResult is handed to the
                        // view as success and its msg toasted, whatever its code.
                        getView().getDataSuccess(httpResult, type);
                        ToastUtils.getInstance().show(httpResult.getMsg());
                    }

                    @Override
                    public void showErrorToast(String showMsg) {
                        super.showErrorToast(showMsg);
                        // Failure messages are also toasted after the base handling.
                        ToastUtils.getInstance().show(showMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        // Gives the base subscriber the server code from the response.
                        return httpResult.getCode();
                    }

                };
        RxManager.getInstance().doSubscribe(observable, subscriber);
    }

    //申请余额提现到零钱
    private void applyOther(int type, int errorType, String balance) {
        Observable<HttpResult> observable = ApiService.getInstance()
                .initService(MemberApiService.class)
                .applyOther(balance);

        RxSubscriber<HttpResult> subscriber =
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        // On success the view is told first and the server msg is toasted;
                        // otherwise the same msg is toasted and onError(-2) is sent directly, so
                        // the user sees the server's text either way.
                        if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(httpResult, type);
                            ToastUtils.getInstance().show(httpResult.getMsg());
                            return;
                        }

                        ToastUtils.getInstance().show(httpResult.getMsg());
                        getView().onError(errorType);
                    }

                    @Override
                    public void showErrorToast(String showMsg) {
                        super.showErrorToast(showMsg);
                        // Failure messages are also toasted after the base handling.
                        ToastUtils.getInstance().show(showMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        // Gives the base subscriber the server code from the response.
                        return httpResult.getCode();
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
