/*
 * Fetches income data for the bound view through OrderApiService, for one of two request types.
 * getData reads every input from an ApiParams holder. Type 1 sends a paged fee list query using
 * platform, state, pageNo and pageSize. Type 2 sends a per-platform earnings summary query using
 * only platform. Each response goes to getDataSuccess tagged with its type, or to onError with the
 * matching negative code: -1 for type 1, -2 for type 2. Subscriptions are added to the inherited
 * mDisposables collection.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.LogUtils;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.IncomeBean;
import com.belvivo.bean.IncomeDetailBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * description: Presenter-我的收益
 */
public class IncomeListPresenter extends BaseMvpPresenter<IIncomeListContract.IView> implements IIncomeListContract.IPresenter {

    /** 请求客户在平台的收益查询 */
    public static final int TYPE_GET_FEE_LIST = 1;
    /**
     * Error code paired with TYPE_GET_FEE_LIST; each error constant is the negation of its request
     * type.
     */
    public static final int ERROR_GET_FEE_LIST = -1;

    /** 根据平台枚举统计渠道收益 */
    public static final int TYPE_QUERY_ALL_EARNINGS = 2;
    /**
     * Error code paired with TYPE_QUERY_ALL_EARNINGS, following the same negation rule (2 maps to
     * -2).
     */
    public static final int ERROR_QUERY_ALL_EARNINGS = -2;


    public IncomeListPresenter(IIncomeListContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IIncomeListContract.IView getEmptyView() {
        return IIncomeListContract.emptyView;
    }

    @Override
    public void getData(int type, ApiParams params) {
        // With null params no request is sent and the view gets no callback, neither success nor
        // error; only a warning is logged.
        if (params != null) {
            if (type == TYPE_GET_FEE_LIST) {
                getFeeList(params);
            } else if (type == TYPE_QUERY_ALL_EARNINGS) {
                queryAllEarnings(params);
            }
        } else {
            LogUtils.w("HttpRequest", "...请求参数为空");
        }
    }

    private void getFeeList(ApiParams params) {
        // Arguments are passed positionally in the order platform, state, pageNo, pageSize. Both
        // page values are longs taken straight from ApiParams.
        Observable<IncomeBean> observable = ApiService.getInstance().initService(OrderApiService.class).getFeeList(params.platform, params.state, params.pageNo, params.pageSize);

        RxSubscriber<IncomeBean> subscriber = new RxSubscriber<IncomeBean>(true) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);

                mDisposables.add(d);
            }

            @Override
            protected void _onNext(IncomeBean bean) {
                // Null data or any code other than CODE_SUCCESS is reported exactly like a network
                // failure, with ERROR_GET_FEE_LIST.
                if (bean.getData() == null || bean.getCode() != ApiConstants.CODE_SUCCESS) {
                    getView().onError(ERROR_GET_FEE_LIST);

                    return;
                }

                getView().getDataSuccess(bean.getData(), TYPE_GET_FEE_LIST);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_FEE_LIST);
            }

            @Override
            protected int _onResultCode(IncomeBean bean) {
                return bean.getCode();
            }
        };

        RxManager.getInstance().doSubscribe(observable, subscriber);
    }

    private void queryAllEarnings(ApiParams params) {
        RxSubscriber<IncomeDetailBean> subscriber = new RxSubscriber<IncomeDetailBean>(true) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(IncomeDetailBean t) {
                if (t.getData() == null || t.getCode() != ApiConstants.CODE_SUCCESS) {
                    // Unlike getFeeList, a bad response is routed through _onError, so both
                    // failure paths emit ERROR_QUERY_ALL_EARNINGS from one place.
                    _onError();

                    return;
                }

                getView().getDataSuccess(t.getData(), TYPE_QUERY_ALL_EARNINGS);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_QUERY_ALL_EARNINGS);
            }

            @Override
            protected int _onResultCode(IncomeDetailBean incomeDetailBean) {
                return incomeDetailBean.getCode();
            }
        };

        // Only platform is sent; state, pageNo and pageSize in params are ignored for this
        // request.
        Observable<IncomeDetailBean> observable = ApiService.getInstance().initService(OrderApiService.class).queryAllEarnings(params.platform);

        RxManager.getInstance().doSubscribe(observable, subscriber);
    }

    /**
     * Mutable holder for request inputs that the caller fills before calling getData. isLoadMore
     * is never read by this presenter.
     */
    public static class ApiParams {
        public String platform;
        public String state;
        public long pageNo;
        public long pageSize;

        public boolean isLoadMore;

        public ApiParams() {
        }

        /**
         * Leaves isLoadMore at its default of false.
         */
        public ApiParams(String platform, String state, long pageNo, long pageSize) {
            this.platform = platform;
            this.state = state;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }
}
