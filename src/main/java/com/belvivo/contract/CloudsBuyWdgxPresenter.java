/*
 * Fetches one page of relationship data from MemberApiService.getMyRelationshipByMemberId and
 * hands the CloudsBuyWdgxListBean to the view. getData handles only TYPE_DETAIL_LIST and forwards
 * the first two string params as page number and page size. Success requires CODE_SUCCESS and
 * non-null data; otherwise the view receives ERROR_DETAIL_LIST.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.CloudsBuyWdgxListBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 描述：有機購詳情
 */
public class CloudsBuyWdgxPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_DETAIL_LIST = 1;//获取我的关系

    public static final int ERROR_DETAIL_LIST = -1;//获取我的关系

    public CloudsBuyWdgxPresenter(IAppStringContract.IView iView) {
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
        // Unmatched apiType values fall to default, so nothing is requested and the view gets no
        // callback.
        switch (apiType) {
            default:
                break;
            case TYPE_DETAIL_LIST://获取我的关系
                getMyRelationshipByMemberId(apiType, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }

    /**
     * 获取我的关系
     */
    private void getMyRelationshipByMemberId(final int apiType, final int errorType,
                                             String pageNum, String pageSize) {
        // Only the paging strings are sent; this presenter passes no member id even though the
        // endpoint name mentions one.
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).getMyRelationshipByMemberId(pageNum, pageSize)
                , new RxSubscriber<HttpResult<CloudsBuyWdgxListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the disposable under apiType 1.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<CloudsBuyWdgxListBean> cloudsBuyListBeanHttpResult) {
                        // A CODE_SUCCESS response with null data still goes to _onError and
                        // becomes onError(-1).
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
                    protected int _onResultCode(HttpResult<CloudsBuyWdgxListBean> result) {
                        // Exposes the HttpResult code to the RxSubscriber base class.
                        return result.getCode();
                    }
                });
    }
}
