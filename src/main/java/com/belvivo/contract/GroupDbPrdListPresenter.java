/*
 * Loads one page of grab-group products for a category through a single request type. getData
 * passes the first three string arguments straight to the service, and subscribe reports the reply
 * to the view tagged with that type.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 夺宝(拼团抽奖)商品列表
 * 1 分类商品 (categoryId, pageNo, pageSize).
 * A failure reaches the view as the negative of its type.
 */
public class GroupDbPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public GroupDbPrdListPresenter(IAppStringContract.IView view) {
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
    public void getData(int apiType, String... args) {
        // Only type 1 is handled; any other value does nothing and sends no callback to the view.
        if (apiType == 1) {
            subscribe(apiType, ApiService.getInstance().initService(AlApiService2092.class).getGroupDbPrdList(
                    StringUtil.getString(0, args), StringUtil.getString(1, args), StringUtil.getString(2, args)));
        }
    }

    /**
     * Registers the disposable under the type, forwards the payload to getDataSuccess(data, 1) and
     * turns a failure into onError(-1).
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
