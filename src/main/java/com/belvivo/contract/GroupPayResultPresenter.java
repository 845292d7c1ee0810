/*
 * Fetches the group-buy record after payment, either by order id or by cart order id, and hands
 * the result to the view tagged with the request type. getData selects the lookup from the type
 * and reads only the first string argument, while subscribe carries the shared callbacks.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OrderApiService;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 拼团支付结果
 * 1 按订单id查拼团 (orderId), 2 确认订单支付后按购物车订单id查拼团 (cartOrderId).
 * A failure reaches the view as the negative of its type.
 */
public class GroupPayResultPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public GroupPayResultPresenter(IAppStringContract.IView view) {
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
        OrderApiService api = ApiService.getInstance().initService(OrderApiService.class);
        // Types other than 1 and 2 make no request, so the view receives no callback for them.
        switch (apiType) {
            case 1:
                subscribe(apiType, api.getGroupInfoByOrderId(StringUtil.getString(0, args)));
                break;
            case 2:
                subscribe(apiType, api.getGroupInfoByCartOrderId(StringUtil.getString(0, args)));
                break;
        }
    }

    /**
     * On success the payload goes to getDataSuccess with the positive type. On failure onError
     * gets the negative, for example -2 for the cart order lookup. The disposable is registered
     * under the positive type.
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
