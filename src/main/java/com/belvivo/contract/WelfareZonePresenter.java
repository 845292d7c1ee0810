/*
 * Fetches one page of product search results for a welfare-zone list and passes them to the view.
 * getData ignores apiType and forwards its ApiParams to queryProductByCategory. That method builds
 * the request, subscribes through RxManager and keeps the subscription in mDisposables. It then
 * reports either getDataSuccess with TYPE_WELFARE_ZONE_LIST or onError with
 * ERROR_WELFARE_ZONE_LIST.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class WelfareZonePresenter extends BaseMvpPresenter<IWelfareZoneListContract.IView> implements
        IWelfareZoneListContract.IPresenter {

    public static final int TYPE_WELFARE_ZONE_LIST = 3;
    public static final int ERROR_WELFARE_ZONE_LIST = -3;
    
    public WelfareZonePresenter(IWelfareZoneListContract.IView mView) {
        super(mView);
    }

    @Override
    protected IWelfareZoneListContract.IView getEmptyView() {
        return IWelfareZoneListContract.emptyView;
    }


    /**
     * 搜索京粉商品
     */
    public void queryProductByCategory(ApiParams params) {
        // Page size and index are longs sent as strings. With default ApiParams the request
        // carries eliteId "", size "10" and index "1", followed by a fixed final argument "1".
        Observable<HttpResult<SearchJdPrdModel>> observable = ApiService.getInstance().initService(OtherApiService.class).queryProductByCategory(params.eliteId,
                String.valueOf(params.pageSize), String.valueOf(params.pageIndex), "1");
        RxManager.getInstance().doSubscribeData(observable, new RxDataSubscriber<SearchJdPrdModel>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(SearchJdPrdModel model) {
                // _onNext receives the unwrapped SearchJdPrdModel, not the HttpResult, and
                // forwards it unchecked.
                getView().getDataSuccess(model,TYPE_WELFARE_ZONE_LIST);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_WELFARE_ZONE_LIST);
            }


        });
    }


    @Override
    public void getData(int apiType, ApiParams params) {
        queryProductByCategory(params);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A mutable request holder whose defaults are page 1 with ten items per page.
     */
    public static class ApiParams {
        public boolean isLoadMore;
        public long pageIndex = 1;
        public long pageSize = 10;
        public String eliteId = "";
    }
}
