/*
 * Loads the live home page banner list and reports it to the view under type 7. getData is the
 * only entry point: it ignores its params and calls getLiveIndexBanner, which sends the fixed
 * differentiate value, registers the subscription and maps a failure to -7.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.LiveIndexBannerBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 直播首页
 * 7 直播首页轮播图. A failure reaches the view as -7.
 */
public class LiveIndexPresenter extends BaseMvpPresenter<ILiveIndexContract.IView> implements ILiveIndexContract.IPresenter {

    /**
     * Public so the view can match this value in getDataSuccess and, negated, in onError.
     */
    public static final int TYPE_LIVE_BANNER = 7;
    /** 直播首页轮播图的 differentiate */
    private static final String LIVE_BANNER_DIFFERENTIATE = "3";

    public LiveIndexPresenter(ILiveIndexContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ILiveIndexContract.IView getEmptyView() {
        return ILiveIndexContract.emptyView;
    }

    /** No request of this screen takes parameters yet; params may be null. */
    public static class ApiParams {
    }

    @Override
    public void getData(int apiType, ApiParams params) {
        // Any other type is ignored, with no request and no callback.
        if (apiType == TYPE_LIVE_BANNER) {
            getLiveIndexBanner();
        }
    }

    private void getLiveIndexBanner() {
        // The reply is typed as a list of LiveIndexBannerBean, which goes to the view unchanged.
        // The disposable is kept under TYPE_LIVE_BANNER, the same key that tags the result.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getLiveIndexBanner(LIVE_BANNER_DIFFERENTIATE),
                new RxDataSubscriber<List<LiveIndexBannerBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, TYPE_LIVE_BANNER);
                    }

                    @Override
                    protected void _onNext(List<LiveIndexBannerBean> list) {
                        getView().getDataSuccess(list, TYPE_LIVE_BANNER);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(-TYPE_LIVE_BANNER);
                    }
                });
    }
}
