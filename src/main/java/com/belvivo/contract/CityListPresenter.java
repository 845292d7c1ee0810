/*
 * Loads the city list. getData with type 1 starts a request to the city endpoint, and the
 * subscriber hands the resulting List<CityInfo> to the view with type 1, or calls onError(-1) on
 * failure.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.CityInfo;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CityListPresenter extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public CityListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    public static final int TYPE_CITY_LIST = 1;
    public static final int ERROR_CITY_LIST = -1;

    @Override
    public void getData(int type, String... strs) {
        // A null argument array ends the call before the switch, so no request is made even though
        // the city request reads no arguments.
        if (strs == null) return;
        switch (type) {
            case TYPE_CITY_LIST:
                getCityList();
                break;
        }
    }

    private void getCityList() {
        RxDataSubscriber<List<CityInfo>> subscribe = new RxDataSubscriber<List<CityInfo>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the subscription in the presenter's mDisposables as soon as it starts.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(List<CityInfo> cities) {
                getView().getDataSuccess(cities, TYPE_CITY_LIST);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_CITY_LIST);
            }
        };
        // Uses doSubscribeData, so the subscriber is typed on the list itself rather than on a
        // wrapper that carries a result code.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getCityList(), subscribe);
    }

}
