/*
 * Loads one page of products for a category from AlApiService2092 and hands the parsed
 * SearchSelfPrdModel to the view. A caller invokes getData with TYPE_GET_LIST and an optional
 * ApiParams. getCloudPrd builds the request from those fields, subscribes through RxManager, and
 * reports either getDataSuccess with the same apiType or onError with ERROR_GET_LIST.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 描述：有機購tab頁
 */
public class CloudsBuyPresenter extends BaseMvpPresenter<IAppObjectContract.IView> implements IAppObjectContract.IPresenter {

    public static final int TYPE_GET_LIST = 1;//获取有機商品列表

    public static final int ERROR_GET_LIST = -1;//获取有機商品列表

    public CloudsBuyPresenter(IAppObjectContract.IView iView) {
        super(iView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppObjectContract.IView getEmptyView() {
        return IAppObjectContract.emptyView;
    }

    @Override
    public void getData(int apiType, Object params) {
        // Any apiType other than TYPE_GET_LIST is ignored, so no request starts and the view gets
        // no callback.
        if (apiType == TYPE_GET_LIST) {
            getCloudPrd(apiType, params);//列表
        }
    }

    /**
     * 获取有機商品列表
     */
    private void getCloudPrd(final int apiType, Object params) {
        final ApiParams apiParams;
        // A null or non-ApiParams argument falls back to a fresh ApiParams: page 1, size 10, with
        // id, sortType and sortName left null.
        if (params instanceof ApiParams) {
            apiParams = (ApiParams) params;
        } else {
            apiParams = new ApiParams();
        }
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(AlApiService2092.class).getSelfPrdByCategory(
                        apiParams.id, apiParams.pageNum, apiParams.pageSize, apiParams.sortType, apiParams.sortName)
                , new RxDataSubscriber<SearchSelfPrdModel>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable is registered together with apiType, which ties this request to
                // its type in the presenter's bookkeeping.
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(SearchSelfPrdModel searchSelfPrdModel) {
                // The model reaches the view as RxDataSubscriber delivers it; no result-code check
                // happens in this presenter, unlike the HttpResult-based presenters.
                getView().getDataSuccess(searchSelfPrdModel, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_LIST);
            }
        });
    }


    public static class ApiParams {
        /**
         * isLoadMore is never read here; only id, pageNum, pageSize, sortType and sortName are
         * sent with the request.
         */
        public boolean isLoadMore;// 是否是加载更多
        public String id;
        public String sortType;
        public String sortName;
        public long pageNum = 1;
        public long pageSize = 10;
    }
}
