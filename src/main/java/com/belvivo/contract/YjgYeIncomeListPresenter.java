/*
 * Fetches paged income lists for a balance wallet: request code 0x01 asks OrderApiService for
 * credited income and 0x02 for income not yet credited, both paged by the ApiParams given to
 * getData. A response is accepted only when its data is non-null and its code is the success code,
 * and is then passed to getDataSuccess with the request code. Anything else reaches the view as
 * the matching negative error code. Unlike the string-argument presenters, no toasts are shown
 * here.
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

import io.reactivex.disposables.Disposable;

public class YjgYeIncomeListPresenter extends BaseMvpPresenter<IYjgYeIncomeListContract.IView> implements IYjgYeIncomeListContract.IPresenter {


    public final static int TYPE_FEE_INTO_WALLET = 0x01;//获取收益列表
    public final static int ERROR_FEE_INTO_WALLET = -0x01;//获取收益列表

    public final static int TYPE_NO_FEE_INTO_WALLET = 0x02; //未入账收益
    public final static int ERROR_NO_FEE_INTO_WALLET = -0x02;


    public YjgYeIncomeListPresenter(IYjgYeIncomeListContract.IView mvpView) {
        super(mvpView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IYjgYeIncomeListContract.IView getEmptyView() {
        return IYjgYeIncomeListContract.emptyView;
    }

    @Override
    public void getData(int requestCode, ApiParams apiParams) {
        // A null ApiParams only logs a warning; no request is made and the view gets no callback.
        if (apiParams != null) {
            // Codes other than the two constants fall through without a request.
            switch (requestCode) {
                case TYPE_FEE_INTO_WALLET:
                    getBalanceFeeIntoWalletListByMemberId(requestCode, ERROR_FEE_INTO_WALLET, apiParams);
                    break;
                case TYPE_NO_FEE_INTO_WALLET:
                    getBalanceFeeNoIntoWalletListByMemberId(requestCode, ERROR_NO_FEE_INTO_WALLET, apiParams);
                    break;
            }
        } else {
            LogUtils.w("HttpRequest", "...请求参数为空");
        }
    }


    /**
     * 获取收益列表
     */
    private void getBalanceFeeIntoWalletListByMemberId(final int apiType, final int errorType, ApiParams apiParams) {
        // Only pageNo and pageSize are sent; no member id is passed explicitly.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getBalanceFeeIntoWalletListByMemberId(apiParams.pageNo,apiParams.pageSize), new RxSubscriber<HttpResult<YjgIncomeBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<YjgIncomeBean> yjgIncomeHttpResult) {

                // Data is checked before the code, and both must pass; a success code with null
                // data is still reported as errorType.
                if (yjgIncomeHttpResult.getData() != null && yjgIncomeHttpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(yjgIncomeHttpResult.getData(), apiType);
                } else {
                    // Calls the view directly instead of _onError, with the same effect.
                    getView().onError(errorType);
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
     * 获取未入账收益列表
     */
    private void getBalanceFeeNoIntoWalletListByMemberId(final int apiType, final int errorType, ApiParams apiParams) {
        // Same paging arguments and handling as the credited list, against the not-yet-credited
        // endpoint.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getBalanceFeeNoIntoWalletListByMemberId(apiParams.pageNo,apiParams.pageSize), new RxSubscriber<HttpResult<YjgIncomeBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<YjgIncomeBean> yjgIncomeHttpResult) {

                if (yjgIncomeHttpResult.getData() != null && yjgIncomeHttpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(yjgIncomeHttpResult.getData(), apiType);
                } else {
                    getView().onError(errorType);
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
     * Paging parameters for getData; the no-argument constructor leaves pageNo and pageSize at 0
     * and isLoadMore false until the caller sets the public fields.
     */
    public static class ApiParams {
        public ApiParams() {
        }

        /**
         * For example, new ApiParams(1, 20) sends pageNo 1 and pageSize 20 to either endpoint.
         */
        public ApiParams(long pageNo, long pageSize) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }


        public long pageNo, pageSize;
        public boolean isLoadMore;

    }
}
