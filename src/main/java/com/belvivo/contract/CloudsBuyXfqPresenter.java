/*
 * Fetches one page of consumption-point wallet history and passes it to the view. The foreign or
 * domestic endpoint is chosen by AppSpUtils.isAppWorld when each request is made. getData accepts
 * only TYPE_DETAIL_LIST, and both branches report ERROR_DETAIL_LIST, so the error code alone does
 * not show which endpoint failed. A response counts as success only when its code is CODE_SUCCESS
 * and its data is non-null.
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
import com.belvivo.util.AppSpUtils;

import io.reactivex.disposables.Disposable;

/**
 * 描述：有機購詳情
 */
public class CloudsBuyXfqPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_DETAIL_LIST = 1;//获取消费积分流水

    public static final int ERROR_DETAIL_LIST = -1;//获取消费积分流水

    public CloudsBuyXfqPresenter(IAppStringContract.IView iView) {
        super(iView);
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
    public void getData(int apiType, String... params) {
        // Any apiType other than TYPE_DETAIL_LIST falls to default and starts no request.
        switch (apiType) {
            default:
                break;
            case TYPE_DETAIL_LIST://获取消费积分流水
                // The flag is read on every getData call, so a changed setting affects the next
                // request without recreating the presenter.
                if (AppSpUtils.getInstance().isAppWorld()) {
                    // params[0] and params[1] are forwarded unparsed as pageNum and pageSize.
                    getYjgForeignConsumptionPointWalletHistory(apiType, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                } else {
                    getYjgConsumptionPointWalletHistory(apiType, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                }
                break;
        }
    }

    /**
     * 获取消费积分流水
     */
    private void getYjgConsumptionPointWalletHistory(final int apiType, final int errorType,
                                                    String pageNum, String pageSize) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).getYjgConsumptionPointWalletHistory(pageNum, pageSize)
                , new RxSubscriber<HttpResult<CloudsBuyXfqListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Both endpoints register under the same apiType 1.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<CloudsBuyXfqListBean> cloudsBuyListBeanHttpResult) {
                        // A CODE_SUCCESS response with null data still goes to _onError, so the
                        // view gets ERROR_DETAIL_LIST (-1).
                        if (cloudsBuyListBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && cloudsBuyListBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(cloudsBuyListBeanHttpResult.getData(), apiType);
                        } else {
                            // Routes a bad code or empty data to the same errorType callback as
                            // any other _onError call.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CloudsBuyXfqListBean> result) {
                        // Exposes the HttpResult code to the RxSubscriber base class.
                        return result.getCode();
                    }
                });
    }

    /**
     * 获取全球消费积分流水
     */
    private void getYjgForeignConsumptionPointWalletHistory(final int apiType, final int errorType,
                                                     String pageNum, String pageSize) {
        // Identical to the domestic request apart from the foreign endpoint; success and failure
        // reach the view with the same apiType 1 and error -1.
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).getYjgForeignConsumptionPointWalletHistory(pageNum, pageSize)
                , new RxSubscriber<HttpResult<CloudsBuyXfqListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Shares apiType 1 with the domestic request when registering the
                        // disposable.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<CloudsBuyXfqListBean> cloudsBuyListBeanHttpResult) {
                        // Same rule: a success code is not enough, and data must also be non-null.
                        if (cloudsBuyListBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && cloudsBuyListBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(cloudsBuyListBeanHttpResult.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CloudsBuyXfqListBean> result) {
                        // Exposes the code to the base subscriber, as in the domestic request.
                        return result.getCode();
                    }
                });
    }
}
