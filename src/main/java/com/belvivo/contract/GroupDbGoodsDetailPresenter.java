/*
 * Turns a numeric request type and an ApiParams holder into one goods-service call, then reports
 * the reply to the view tagged with that same type. getData picks the call, and subscribe wires
 * the callbacks: the disposable is registered under the type, a payload goes to
 * getDataSuccess(data, type) and a failure goes to onError(-type).
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.GoodsApiService;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 夺宝商品详情, with the request codes of GoodsDetailPresenter:
 * 3 SKU, 8 正在开团的列表, 9 团详情 (params.id). A failure reaches the view as the negative of its type.
 */
public class GroupDbGoodsDetailPresenter extends BaseMvpPresenter<IGroupDbGoodsDetailContract.IView> implements IGroupDbGoodsDetailContract.IPresenter {

    public GroupDbGoodsDetailPresenter(IGroupDbGoodsDetailContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IGroupDbGoodsDetailContract.IView getEmptyView() {
        return IGroupDbGoodsDetailContract.emptyView;
    }

    /**
     * Mutable holder that the caller fills before getData. Types 3 and 8 read only goodsId, type 9
     * reads only id, and both fields default to the empty string rather than null.
     */
    public static class ApiParams {
        public String goodsId = "";
        /** 团id */
        public String id = "";
    }

    @Override
    public void getData(int apiType, ApiParams params) {
        GoodsApiService api = ApiService.getInstance().initService(GoodsApiService.class);
        // Any type other than 3, 8 or 9 falls through without a request, so the view gets neither
        // callback.
        switch (apiType) {
            case 3:
                subscribe(apiType, api.getSkuByProductId(params.goodsId));
                break;
            case 8:
                subscribe(apiType, api.getGroupList(params.goodsId));
                break;
            case 9:
                subscribe(apiType, api.getGroupDetail(params.id));
                break;
        }
    }

    /**
     * apiType is captured as final so each callback reports the request it came from; for example,
     * a failed type 9 call reaches the view as onError(-9).
     */
    private <T> void subscribe(final int apiType, Observable<HttpResult<T>> observable) {
        RxManager.getInstance().doSubscribeData(observable, new RxDataSubscriber<T>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(T data) {
                getView().getDataSuccess(data, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(-apiType);
            }
        });
    }
}
