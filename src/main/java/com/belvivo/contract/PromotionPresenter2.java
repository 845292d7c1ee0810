/*
 * Loads the promotion channel's flash-sale list and category tabs, treating an empty list reply as
 * a failure. getData maps the type to a service call. subscribe registers the disposable under
 * that type and, in _onNext, decides whether the payload counts as data before the view sees it.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 特价(推广)频道
 * 1 限时抢购 (hourType), 5 品类 tab; an empty list counts as a failure, as in PromotionPresenter.
 * A failure reaches the view as the negative of its type.
 */
public class PromotionPresenter2 extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public PromotionPresenter2(IAppStringContract.IView view) {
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
        OtherApiService api = ApiService.getInstance().initService(OtherApiService.class);
        // Other types make no request and get no callback.
        switch (apiType) {
            case 1:
                // Only args[0] is read, and the second argument is always the fixed string "1".
                subscribe(apiType, api.getPromotionSecKill(StringUtil.getString(0, args), "1"));
                break;
            case 5:
                subscribe(apiType, api.getPromotionPrdTab());
                break;
        }
    }

    private <T> void subscribe(final int apiType, Observable<HttpResult<T>> observable) {
        RxManager.getInstance().doSubscribeData(observable, new RxDataSubscriber<T>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(T data) {
                // Any List payload that ListUtil counts as empty goes through _onError, so the
                // view gets onError(-5) for an empty tab list. A non-list payload, including null
                // because null fails instanceof, goes straight to getDataSuccess.
                if (data instanceof java.util.List && ListUtil.isEmpty((java.util.List) data)) {
                    _onError();
                } else {
                    getView().getDataSuccess(data, apiType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(-apiType);
            }
        });
    }
}
