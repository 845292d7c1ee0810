/*
 * Loads the two lists for the subsidies screen, a tab list and a top banner list, and reports each
 * result to the view under a numeric request type. getData picks the request by apiType. Each
 * private method builds its service call through ApiService and hands it to RxManager with an
 * RxDataSubscriber, registering the subscription's Disposable with the presenter under that
 * apiType. A non-empty list goes to getDataSuccess with the apiType. An empty list and a failed
 * request both end in onError with the matching negative code, so the view tells the two requests
 * apart by that value.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.BillionsSubsidiesBannerBean;
import com.belvivo.bean.BillionsSubsidiesTabBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BillionsSubsidiesPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Each request type is paired with its negation as the error code, for example 7 for the
     * banner and -7 when it fails; getData passes both into the request method.
     */
    public static final int TYPE_BILLIONS_SUBSIDIES_TAB = 1;
    public static final int ERROR_BILLIONS_SUBSIDIES_TAB = -1;

    public static final int TYPE_BILLIONS_SUBSIDIES_BANNER = 7;
    public static final int ERROR_BILLIONS_SUBSIDIES_BANNER = -7;

    public BillionsSubsidiesPresenter(IAppStringContract.IView view) {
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
        // An unknown apiType starts no request and never calls the view. The params arguments are not
        // used by either request.
        switch (apiType) {
            case TYPE_BILLIONS_SUBSIDIES_TAB:
                getSubsidySwitchProductCategoryList(apiType, ERROR_BILLIONS_SUBSIDIES_TAB);
                break;
            case TYPE_BILLIONS_SUBSIDIES_BANNER:
                getBillionsSubsidiesBanner(apiType, ERROR_BILLIONS_SUBSIDIES_BANNER);
                break;
        }
    }

    /**
     * 百亿补贴tabs
     */
    private void getSubsidySwitchProductCategoryList(int apiType, int errorType) {
        // The Disposable is handed to addDisposables together with apiType in onSubscribe, so the
        // subscription is registered before any result arrives.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getSubsidySwitchProductCategoryList(),
                new RxDataSubscriber<List<BillionsSubsidiesTabBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        BillionsSubsidiesPresenter.this.addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<BillionsSubsidiesTabBean> list) {
                        if (ListUtil.isNotEmpty(list)) {
                            getView().getDataSuccess(list, apiType);
                        } else {
                            // An empty tab list is routed to _onError, so the view receives
                            // ERROR_BILLIONS_SUBSIDIES_TAB exactly as it would for a failed
                            // request.
                            _onError();
                        }
                    }


                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 百亿补贴顶部轮播Banner
     */
    private void getBillionsSubsidiesBanner(int apiType, int errorType) {
        // The fixed argument "12" is sent on every banner request; nothing from getData's params
        // reaches this call.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getBillionsSubsidiesBanner("12"),
                new RxDataSubscriber<List<BillionsSubsidiesBannerBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        BillionsSubsidiesPresenter.this.addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<BillionsSubsidiesBannerBean> list) {
                        if (ListUtil.isNotEmpty(list)) {
                            getView().getDataSuccess(list, apiType);
                        } else {
                            // As with the tabs, an empty banner list becomes
                            // onError(ERROR_BILLIONS_SUBSIDIES_BANNER) rather than a success with
                            // no items.
                            _onError();
                        }

                    }


                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }
}
