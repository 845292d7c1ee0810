/*
 * Fetches a promotional sale area by activity type and pid from OtherApiService and passes the
 * resulting PromotionSaleBean to an IAppStringContract view. getData reads two string parameters
 * and calls getJdActivity. getJdActivity subscribes through RxManager.doSubscribeData, so its
 * RxDataSubscriber receives the unwrapped bean rather than a response wrapper.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.model.PromotionSaleBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class PromotionJdSalePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * 获取特卖专区
     */
    public final static int TYPE_SALE_LIST = 1;
    /**
     * 获取特卖专区ERROR
     */
    public static final int ERROR_SALE_LIST = -1;

    public PromotionJdSalePresenter(IAppStringContract.IView view) {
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
    public void getData(int apiType, String... params) {
        // A null varargs array returns before apiType is even checked, so no request and no
        // callback happen.
        if(params == null){
            return;
        }
        if (apiType == TYPE_SALE_LIST) {
            // params[0] is the activity type and params[1] the pid. Both are passed unchanged to
            // getJdActivity.
            String type = StringUtil.getString(0, params);
            String pid = StringUtil.getString(1, params);
            getJdActivity(type, pid);
        }
    }

    private void getJdActivity(String type, String pid) {
        RxManager.getInstance()
                .doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                                .getJdActivity(type, pid),
                        new RxDataSubscriber<PromotionSaleBean>(true) {


                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Adds the subscription to the base presenter's mDisposables.
                                mDisposables.add(d);
                            }

                            @Override
                            protected void _onNext(PromotionSaleBean data) {
                                // Each delivered value goes to getDataSuccess tagged
                                // TYPE_SALE_LIST with no null or emptiness check, unlike the other
                                // presenters here.
                                getView().getDataSuccess(data, TYPE_SALE_LIST);
                            }

                            @Override
                            protected void _onError() {
                                // Failures reported by RxDataSubscriber reach the view as
                                // ERROR_SALE_LIST.
                                getView().onError(ERROR_SALE_LIST);
                            }
                        });
    }
}
