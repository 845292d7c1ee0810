/*
 * Fetches six kinds of performance and income figures for the current user from MemberApiService
 * and reports each one to a single shared view. getData maps a request type to one private fetch.
 * Each fetch builds an observable, subscribes through RxManager and records its subscription in
 * mDisposables. It then calls getDataSuccess with the matching TYPE_ constant, or onError with the
 * matching ERROR_ constant, which is always the negative of the type. Four fetches receive a bean
 * that carries its own result code; the two grade fetches use doSubscribeData and receive a plain
 * String. The requests share no state, so a view may issue them in any order or all at once.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.mine.bean.CurrentWalletsBean;
import com.belvivo.mine.bean.SelfEarningsBean;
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

/**
 * 商务绩效的接口实现类
 */
public class StorePerformancePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 查询当前用户的工资收入
     */
    public static final int TYPE_QUERY_CURRENT_WALLETS = 1;
    /**
     * 查询当前用户的绩效收入
     */
    public static final int TYPE_QUERY_EARNINGS = 2;

    /**
     * 工资收入
     */
    public static final int TYPE_WALLETS_DATA = 3;

    /**
     * 总推荐等级
     */
    public static final int TYPE_TOTAL_REFERRER_GRADE = 4;

    /**
     * 当前任职等级
     */
    public static final int TYPE_TERM_GRADE = 5;

    /**
     * 查询当前用户的其他奖励收入
     */
    public static final int TYPE_QUERY_OTHER_WALLET = 6;

    /**
     * 获取当前用户的工资收益异常
     */
    public static final int ERROR_QUERY_CURRENT_WALLETS = -1;

    /**
     * 获取当前用户的绩效收益异常
     */
    public static final int ERROR_QUERY_EARNINGS = -2;

    /**
     * 撮合工资、提成
     */
    public static final int ERROR_WALLETS_DATA = -3;

    /**
     * 获取当前用户的总推荐等级异常
     */
    public static final int ERROR_TOTAL_REFERRER_GRADE = -4;

    /**
     * 当前任职等级异常
     */
    public static final int ERROR_TERM_GRADE = -5;

    /**
     * 获取当前用户的其他奖励收益异常
     */
    public static final int ERROR_QUERY_OTHER_WALLET = -6;


    public StorePerformancePresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Gives the contract's shared emptyView as this presenter's empty view; the same static
        // instance is returned on every call.
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // Each TYPE_ constant selects exactly one fetch. A type outside 1 to 6 matches no case, so
        // nothing is requested and the view gets no callback at all. Only the two date-based
        // queries read params.
        switch (type) {
            case TYPE_QUERY_CURRENT_WALLETS:
                // The first param is taken as the date for the query; any params after it are
                // ignored.
                queryCurrentWallets(StringUtil.getString(0, params));
                break;
            case TYPE_QUERY_EARNINGS:
                queryEarnings(StringUtil.getString(0, params));
                break;
            case TYPE_WALLETS_DATA:
                walletsData();
                break;
            case TYPE_TOTAL_REFERRER_GRADE:
                totalReferrerGrade();
                break;
            case TYPE_TERM_GRADE:
                termGrade();
                break;
            case TYPE_QUERY_OTHER_WALLET:
                queryOtherWallet();
                break;
        }
    }

    /**
     * 查询当前用户的工资奖励收入
     */
    private void queryCurrentWallets(String nowDate) {
        // The date string goes to the server exactly as given; it is not formatted or checked
        // here.
        Observable<CurrentWalletsBean> observable = ApiService.getInstance().initService(MemberApiService.class).queryCurrentWallets(nowDate);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<CurrentWalletsBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adds the subscription to the presenter's mDisposables, where it is held together
                // with every other request this presenter starts.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(CurrentWalletsBean bean) {
                // A response counts as success only when its code equals ApiConstants.CODE_SUCCESS
                // and it carries data. A success code with null data is therefore reported as
                // ERROR_QUERY_CURRENT_WALLETS, not as an empty result.
                if (ApiConstants.CODE_SUCCESS == bean.getCode() && null != bean.getData()) {
                    getView().getDataSuccess(bean.getData(), TYPE_QUERY_CURRENT_WALLETS);
                } else {
                    // Reuses this subscriber's own error path, so a rejected response gives the
                    // view the same ERROR_QUERY_CURRENT_WALLETS as any other call of _onError.
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_QUERY_CURRENT_WALLETS);
            }

            @Override
            protected int _onResultCode(CurrentWalletsBean bean) {
                // Gives RxSubscriber the bean's result code, which is the same value the check in
                // _onNext compares against CODE_SUCCESS.
                return bean.getCode();
            }
        });
    }

    /**
     * 查询当前用户的绩效奖励收入
     */
    private void queryEarnings(String nowDate) {
        // Has the same shape as the wages query but calls the earnings endpoint; its date is again
        // the first getData param, passed on unchanged.
        Observable<SelfEarningsBean> observable = ApiService.getInstance().initService(MemberApiService.class).queryEarnings(nowDate);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<SelfEarningsBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(SelfEarningsBean bean) {
                // A success code with null data is still a failure and yields
                // ERROR_QUERY_EARNINGS.
                if (ApiConstants.CODE_SUCCESS == bean.getCode() && null != bean.getData()) {
                    getView().getDataSuccess(bean.getData(), TYPE_QUERY_EARNINGS);
                } else {
                    _onError();
                }
            }


            @Override
            protected void _onError() {
                getView().onError(ERROR_QUERY_EARNINGS);
            }

            @Override
            protected int _onResultCode(SelfEarningsBean bean) {
                return bean.getCode();
            }
        });
    }

    /**
     * 撮合工资 撮合提成接口
     */
    private void walletsData() {
        // Takes no arguments. The endpoint is queryWalletsFees and its bean is
        // WithdrawDepositBalanceBean, but the result is reported under TYPE_WALLETS_DATA.
        Observable<WithdrawDepositBalanceBean> observable = ApiService.getInstance().initService(MemberApiService.class).queryWalletsFees();
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<WithdrawDepositBalanceBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(WithdrawDepositBalanceBean bean) {
                // Both conditions must hold: the success code and non-null data. Otherwise the
                // view receives ERROR_WALLETS_DATA.
                if (ApiConstants.CODE_SUCCESS == bean.getCode() && null != bean.getData()) {
                    getView().getDataSuccess(bean.getData(), TYPE_WALLETS_DATA);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_WALLETS_DATA);
            }

            @Override
            protected int _onResultCode(WithdrawDepositBalanceBean bean) {
                return bean.getCode();
            }

        });
    }

    /**
     * 获取当前用户的其他奖励收益
     */
    private void queryOtherWallet() {
        // Takes no arguments, so getData ignores any params for TYPE_QUERY_OTHER_WALLET.
        Observable<WalletsDataBean> observable = ApiService.getInstance().initService(MemberApiService.class).queryOtherWallet();
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<WalletsDataBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(WalletsDataBean bean) {
                // Missing data or a non-success code both end in ERROR_QUERY_OTHER_WALLET.
                if (ApiConstants.CODE_SUCCESS == bean.getCode() && null != bean.getData()) {
                    getView().getDataSuccess(bean.getData(), TYPE_QUERY_OTHER_WALLET);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_QUERY_OTHER_WALLET);
            }

            @Override
            protected int _onResultCode(WalletsDataBean bean) {
                return bean.getCode();
            }
        });
    }

    /**
     * 获取当前用户的总推荐等级
     */
    private void totalReferrerGrade() {
        // Unlike the bean-based fetches, the endpoint returns an HttpResult wrapper, and
        // doSubscribeData hands _onNext only its String payload. This subscriber overrides no
        // _onResultCode.
        Observable<HttpResult<String>> observable = ApiService.getInstance().initService(MemberApiService.class).totalReferrerGrade();
        RxManager.getInstance().doSubscribeData(observable, new RxDataSubscriber<String>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(String result) {
                // Only the payload is checked here. A null or empty string is reported as
                // ERROR_TOTAL_REFERRER_GRADE; any other string, even whitespace, goes to the view
                // as it is.
                if (!TextUtils.isEmpty(result)) {
                    getView().getDataSuccess(result, TYPE_TOTAL_REFERRER_GRADE);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_TOTAL_REFERRER_GRADE);
            }
        });
    }

    /**
     * 获取当前用户的任职等级
     */
    private void termGrade() {
        // Follows the same wrapper-to-String path as totalReferrerGrade. TYPE_TERM_GRADE is 5
        // here, while TermGradePresenter uses 1 for its own term-grade type, so a view must know
        // which presenter it is listening to.
        Observable<HttpResult<String>> observable = ApiService.getInstance().initService(MemberApiService.class).termGrade();
        RxManager.getInstance().doSubscribeData(observable, new RxDataSubscriber<String>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(String result) {
                // A null or empty grade string is reported as ERROR_TERM_GRADE instead of being
                // shown as a blank grade.
                if (!TextUtils.isEmpty(result)) {
                    getView().getDataSuccess(result, TYPE_TERM_GRADE);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_TERM_GRADE);
            }
        });
    }

}
