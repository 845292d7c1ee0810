/*
 * Presenter that loads one of three handbag lists for the home screen and reports the result to an
 * IAppStringContract view. getData maps each supported request type to a type string and a
 * negative error code, and getDataList then subscribes to the getHomeHandbag call through
 * RxManager. The subscriber registers its Disposable under the request type. It hands non-null
 * data with a success code to getDataSuccess, and sends every other outcome to onError with the
 * matching error code.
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

import io.reactivex.disposables.Disposable;

public class WorldHomePresenter2 extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_430 = 5;
    public static final int ERROR_430 = -5;
    public static final int TYPE_434 = 52;
    public static final int ERROR_434 = -52;
    public static final int TYPE_436 = 53;
    public static final int ERROR_436 = -53;

    public WorldHomePresenter2(IAppStringContract.IView mvpView) {
        super(mvpView);
    }

    @Override
    public void getData(int apiType, String... params) {
        // Types other than these three fall through the switch, so no request starts and the view
        // gets no callback. For example, TYPE_434 (52) sends type "434" and reports failures as
        // -52.
        switch (apiType) {
            case TYPE_430:
                getDataList(apiType, ERROR_430, "430");
                break;
            case TYPE_434:
                getDataList(apiType, ERROR_434, "434");
                break;
            case TYPE_436:
                getDataList(apiType, ERROR_436, "436");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }


    /**
     * 获取手提包列表
     */
    private void getDataList(final int requestType, final int errorType, String type) {
        // The second argument to getHomeHandbag is fixed at "4" for all three types.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).getHomeHandbag(type, "4"), new RxSubscriber<HttpResult<HomeHandbagInfo>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, requestType);
            }

            @Override
            protected void _onNext(HttpResult<HomeHandbagInfo> handbagInfoHttpResult) {
                // A success code with null data still counts as failure and goes through _onError,
                // so the view never receives null from getDataSuccess.
                if (handbagInfoHttpResult.getData() == null || handbagInfoHttpResult.getCode() != ApiConstants.CODE_SUCCESS) {
                    _onError();
                } else {
                    getView().getDataSuccess(handbagInfoHttpResult.getData(), requestType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<HomeHandbagInfo> handbagInfoHttpResult) {
                return 0;
            }
        });
    }
}
