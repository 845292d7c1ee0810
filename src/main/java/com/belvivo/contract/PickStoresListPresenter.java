/*
 * Loads a page of pick-up stores through one request type, choosing between two member-service
 * calls by whether the caller supplied a location. getData unpacks four positional string
 * arguments and picks the call, and subscribe reports either the reply or the negated type to the
 * view.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 自提点列表
 * 1 自提点 (district, latAndLng, pageNo, pageSize): by distance when the location is known, else by district.
 * A failure reaches the view as the negative of its type.
 */
public class PickStoresListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public PickStoresListPresenter(IAppStringContract.IView view) {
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
        // Only type 1 is served; any other type returns before the service is even created.
        if (apiType != 1) {
            return;
        }
        MemberApiService api = ApiService.getInstance().initService(MemberApiService.class);
        String district = StringUtil.getString(0, args);
        String latAndLng = StringUtil.getString(1, args);
        String pageNo = StringUtil.getString(2, args);
        String pageSize = StringUtil.getString(3, args);
        // TextUtils.isEmpty treats both null and an empty string as no location, so arguments such
        // as (district, "", "1", "20") take the district-only call and send no coordinate.
        if (TextUtils.isEmpty(latAndLng)) {
            subscribe(apiType, api.getPickStoresList2(district, pageNo, pageSize));
        } else {
            // With a location, the request also carries the fixed "driving" string and still sends
            // the district.
            subscribe(apiType, api.getPickStoresList(latAndLng, "driving", district, pageNo, pageSize));
        }
    }

    /**
     * A failure reaches the view as onError(-1), because type 1 is the only type that gets this
     * far.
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
