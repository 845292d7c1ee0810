/*
 * Presenter that loads paged YjgIncomeBean lists for two request types and hands each page to an
 * IYjgIncomeListContract view. getData rejects null parameters. For each type it then chooses
 * between a foreign endpoint and the other one, based on AppSpUtils.isAppWorld(). The four private
 * loaders differ only in the OrderApiService method they call. Each loader sends pageNo and
 * pageSize, adds its Disposable to mDisposables, and reports success with the request type or
 * failure with the matching negative code.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.LogUtils;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.YjgIncomeBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppSpUtils;

import io.reactivex.disposables.Disposable;

public class YjgIncomeListPresenter extends BaseMvpPresenter<IYjgIncomeListContract.IView> implements IYjgIncomeListContract.IPresenter {
    /**
     * Type and error codes come in pairs, where the error code is the negated type: for example, 2
     * and -2.
     */
    public static final int TYPE_FEE_INTO_WALLET = 1;
    public static final int ERROR_FEE_INTO_WALLET = -1;

    public static final int TYPE_NO_FEE_INTO_WALLET = 2;
    public static final int ERROR_NO_FEE_INTO_WALLET = -2;

    public YjgIncomeListPresenter(IYjgIncomeListContract.IView mvpView) {
        super(mvpView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IYjgIncomeListContract.IView getEmptyView() {
        return IYjgIncomeListContract.emptyView;
    }

    @Override
    public void getData(int apiType, ApiParams params) {
        // A null params object is only logged, and the view gets neither a success nor an error
        // callback.
        if (params == null) {
            LogUtils.w("HttpRequest", "...请求参数为空");
            return;
        }
        // Types other than 1 and 2 start no request.
        switch (apiType) {
            case TYPE_FEE_INTO_WALLET:
                // The flag is read on every call, so a change stored in AppSpUtils applies to the
                // next request without recreating the presenter.
                if (AppSpUtils.getInstance().isAppWorld()) {
                    getForeignFeeIntoWalletListByMemberId(apiType, ERROR_FEE_INTO_WALLET, params);
                } else {
                    getFeeIntoWalletListByMemberId(apiType, ERROR_FEE_INTO_WALLET, params);
                }
                break;
            case TYPE_NO_FEE_INTO_WALLET:
                if (AppSpUtils.getInstance().isAppWorld()) {
                    getForeignFeeNoIntoWalletListByMemberId(apiType, ERROR_NO_FEE_INTO_WALLET, params);
                } else {
                    getFeeNoIntoWalletListByMemberId(apiType, ERROR_NO_FEE_INTO_WALLET, params);
                }
                break;
        }
    }

    /**
     * Loader for TYPE_FEE_INTO_WALLET when isAppWorld() is false. The page values are sent as
     * given, with no range check.
     */
    private void getFeeIntoWalletListByMemberId(final int requestType, final int errorType, ApiParams params) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .getFeeIntoWalletListByMemberId(params.pageNo, params.pageSize),
                new RxSubscriber<HttpResult<YjgIncomeBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The Disposable is added without its request type, unlike
                        // addDisposables(d, requestType) used elsewhere.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<YjgIncomeBean> result) {
                        // Null data and non-success codes both go straight to onError with
                        // errorType, the same call _onError makes.
                        if (result.getData() == null || result.getCode() != ApiConstants.CODE_SUCCESS) {
                            getView().onError(errorType);
                        } else {
                            // Passes the whole page to the view tagged with the request type, so
                            // one view can tell the two lists apart.
                            getView().getDataSuccess(result.getData(), requestType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<YjgIncomeBean> yjgIncomeHttpResult) {
                        return yjgIncomeHttpResult.getCode();
                    }
                });
    }

    /**
     * Same handling as getFeeIntoWalletListByMemberId, but calls the foreign endpoint chosen when
     * isAppWorld() is true.
     */
    private void getForeignFeeIntoWalletListByMemberId(final int requestType, final int errorType, ApiParams params) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .getForeignFeeIntoWalletListByMemberId(params.pageNo, params.pageSize),
                new RxSubscriber<HttpResult<YjgIncomeBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<YjgIncomeBean> result) {
                        if (result.getData() == null || result.getCode() != ApiConstants.CODE_SUCCESS) {
                            getView().onError(errorType);
                        } else {
                            getView().getDataSuccess(result.getData(), requestType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<YjgIncomeBean> yjgIncomeHttpResult) {
                        return yjgIncomeHttpResult.getCode();
                    }
                });
    }

    /**
     * Loader for TYPE_NO_FEE_INTO_WALLET when isAppWorld() is false; results and errors follow the
     * same rules as the other three loaders.
     */
    private void getFeeNoIntoWalletListByMemberId(final int requestType, final int errorType, ApiParams params) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .getFeeNoIntoWalletListByMemberId(params.pageNo, params.pageSize),
                new RxSubscriber<HttpResult<YjgIncomeBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<YjgIncomeBean> result) {
                        // A page with a success code but null data is reported as
                        // ERROR_NO_FEE_INTO_WALLET (-2).
                        if (result.getData() == null || result.getCode() != ApiConstants.CODE_SUCCESS) {
                            getView().onError(errorType);
                        } else {
                            getView().getDataSuccess(result.getData(), requestType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<YjgIncomeBean> yjgIncomeHttpResult) {
                        return yjgIncomeHttpResult.getCode();
                    }
                });
    }

    /**
     * Loader for TYPE_NO_FEE_INTO_WALLET when isAppWorld() is true.
     */
    private void getForeignFeeNoIntoWalletListByMemberId(final int requestType, final int errorType, ApiParams params) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .getForeignFeeNoIntoWalletListByMemberId(params.pageNo, params.pageSize),
                new RxSubscriber<HttpResult<YjgIncomeBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<YjgIncomeBean> result) {
                        if (result.getData() == null || result.getCode() != ApiConstants.CODE_SUCCESS) {
                            getView().onError(errorType);
                        } else {
                            getView().getDataSuccess(result.getData(), requestType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<YjgIncomeBean> yjgIncomeHttpResult) {
                        return yjgIncomeHttpResult.getCode();
                    }
                });
    }

    /**
     * Paging values sent with each request. The no-argument constructor leaves pageNo and pageSize
     * at 0, so callers set them before use.
     */
    public static class ApiParams {
        public long pageNo;
        public long pageSize;
        public boolean isLoadMore;

        public ApiParams() {
        }

        /**
         * Sets both paging values: for example, new ApiParams(1, 20) sends pageNo 1 and pageSize
         * 20.
         */
        public ApiParams(long pageNo, long pageSize) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }
}
