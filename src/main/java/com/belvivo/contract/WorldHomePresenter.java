/*
 * Loads home-page bag data for several sections, each identified by an apiType, through one shared
 * request method. getData maps each type to a server type string and an error code. getDataList
 * calls getHomeHandbag with that string and a fixed second argument "2", and registers the
 * subscription through addDisposables keyed by apiType. It then reports getDataSuccess or onError
 * under the caller's apiType.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.HomeHandbagInfo;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class WorldHomePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {


    /**
     * These are the view-side type values, not the strings sent to the server. The switch in
     * getData does that mapping.
     */
    public static final int TYPE_430 = 5;
    public static final int TYPE_431 = 4;
    public static final int TYPE_433 = 51;
    public static final int TYPE_434 = 52;

    public static final int ERROR_430 = -5;
    public static final int ERROR_431 = -4;
    public static final int ERROR_433 = -51;
    public static final int ERROR_434 = -52;

    public WorldHomePresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // For example, TYPE_433 (51) sends type "434" and fails with ERROR_433 (-51), and TYPE_434
        // (52) sends "435" and fails with -52. Any other value makes no request.
        switch (apiType) {
            case TYPE_431:
                // TYPE_431 (4) goes through get431DataList, which sends "431".
                get431DataList(apiType, ERROR_431);
                break;
            case TYPE_430:
                // TYPE_430 (5) sends "430", and its failures arrive as -5.
                get430DataList(apiType, ERROR_430);
                break;
            case TYPE_433:
                getDataList(apiType, ERROR_433, "434");
                break;
            case TYPE_434:
                getDataList(apiType, ERROR_434, "435");
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void get431DataList(int apiType, int errorType) {
        getDataList(apiType, errorType, "431");
    }




    private void get433DataList(int apiType, int errorType) {
        getDataList(apiType, errorType, "430");
    }



    private void get430DataList(int apiType, int errorType) {
        getDataList(apiType, errorType, "430");
    }

    /**
     * Every section shares this method, so changes to the response handling affect all four types.
     */
    private void getDataList(int apiType, int errorType, String type) {
        Observable<HttpResult<HomeHandbagInfo>> observable = ApiService.getInstance().initService(AlApiService2092.class).getHomeHandbag(
                type, "2");
        RxManager.getInstance().doSubscribe(observable
                , new RxSubscriber<HttpResult<HomeHandbagInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The disposable is registered together with its apiType through
                        // addDisposables instead of being added to mDisposables directly.
                        addDisposables(d,apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<HomeHandbagInfo> result) {
                        // A null data body or a non-success code both go to _onError, so the view
                        // gets that type's errorType.
                        if (result.getData() != null && result.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<HomeHandbagInfo> result) {
                        // Returns 0 for every result instead of the response's code.
                        return 0;
                    }
                });
    }


}
