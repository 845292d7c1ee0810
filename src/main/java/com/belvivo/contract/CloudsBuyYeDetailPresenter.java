/*
 * Fetches one page of a consumption balance wallet history and hands it to an IAppStringContract
 * view. The view calls getData with a request type and string parameters. getData builds a
 * MemberApiService call through ApiService and subscribes to it through RxManager. The anonymous
 * RxSubscriber registers its Disposable with the presenter, then reports either getDataSuccess
 * with the response data and the type, or onError with the matching negative code.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.CloudsBuyXfqListBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class CloudsBuyYeDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request type passed to getData and echoed back in getDataSuccess. Its failure code,
     * ERROR_DETAIL_LIST, is the same number negated.
     */
    public static final int TYPE_DETAIL_LIST = 1;
    public static final int ERROR_DETAIL_LIST = -1;

    public CloudsBuyYeDetailPresenter(IAppStringContract.IView view) {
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
        // Only TYPE_DETAIL_LIST is handled, so any other type starts no request and the view
        // receives neither success nor error.
        switch (type) {
            case TYPE_DETAIL_LIST://消费共享余额明细
                // The first parameter is sent as the page size and the second as the page number,
                // so getData(TYPE_DETAIL_LIST, "20", "1") asks for page "1" with "20" rows.
                getYjgConsumptionBalanceWalletHistory(type, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }

    private void getYjgConsumptionBalanceWalletHistory(int type, int errorType, String size, String page) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .getYjgConsumptionBalanceWalletHistory(size, page),
                new RxSubscriber<HttpResult<CloudsBuyXfqListBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Passes the request type along with the disposable, so the presenter
                        // holds the subscription under the request that opened it.
                        CloudsBuyYeDetailPresenter.this.addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<CloudsBuyXfqListBean> t) {
                        // Success needs both CODE_SUCCESS and non-null data. A success code with
                        // null data still ends in onError(ERROR_DETAIL_LIST), and on success the
                        // view gets the unwrapped CloudsBuyXfqListBean.
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && t.getData() != null) {
                            getView().getDataSuccess(t.getData(), type);
                        } else _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CloudsBuyXfqListBean> t) {
                        // Hands the response code back to RxSubscriber.
                        return t.getCode();
                    }

                });
    }

    private void getYjgForeignConsumptionPointWalletHistory(int type, int errorType, String size, String page) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .getYjgForeignConsumptionPointWalletHistory(size, page),
                new RxSubscriber<HttpResult<CloudsBuyXfqListBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        CloudsBuyYeDetailPresenter.this.addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<CloudsBuyXfqListBean> t) {
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && t.getData() != null) {
                            getView().getDataSuccess(t.getData(), type);
                        } else _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CloudsBuyXfqListBean> t) {
                        return t.getCode();
                    }

                });
    }


}
