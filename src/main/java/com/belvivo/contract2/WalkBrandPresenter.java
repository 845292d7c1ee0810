/*
 * Loads two independent data sets for one screen: the brand introduction list from GoodsApiService
 * and the top banner list from AlApiService2092. getData picks the request by type (1 or 2;
 * anything else is ignored). Each request reports back with that same type on success or with its
 * paired error code on failure, so one view can tell the two results apart. The brand request
 * unwraps HttpResult itself, while the banner request relies on RxDataSubscriber and
 * doSubscribeData to deliver only the list.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.bean.model.WalkBrandBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class WalkBrandPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{

    /**
     * Type constants double as the tag returned with getDataSuccess; the ERROR_ values are the
     * matching codes sent to onError, e.g. type 2 pairs with -2.
     */
    public static final int TYPE_WALK_BRAND = 1;
    public static final int TYPE_WALK_BRAND_BANNER = 2;
    public static final int ERROR_WALK_BRAND = -1;
    public static final int ERROR_WALK_BRAND_BANNER = -2;

    public WalkBrandPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int requestType, String... params) {
        switch (requestType) {
            case TYPE_WALK_BRAND:
                getBrandIntroduction(requestType, ERROR_WALK_BRAND);
                break;
            case TYPE_WALK_BRAND_BANNER:
                getSelfPrdCategoryBanner(requestType, ERROR_WALK_BRAND_BANNER);
                break;
        }
    }

    /**
     * 溜一溜品牌介绍
     */
    private void getBrandIntroduction(int type, int errorType) {
        Observable<HttpResult<List<WalkBrandBean>>> observable = ApiService.getInstance()
                .initService(GoodsApiService.class)
                .getBrandIntroduction();

        RxSubscriber<HttpResult<List<WalkBrandBean>>> subscriber =
                new RxSubscriber<HttpResult<List<WalkBrandBean>>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<List<WalkBrandBean>> httpResult) {
                        // Success needs both the success code and a non-empty list; a success code
                        // with an empty list is still reported as onError(-1).
                        if (httpResult.getCode() == ApiConstants.CODE_SUCCESS && ListUtil.isNotEmpty(httpResult.getData())) {
                            getView().getDataSuccess(httpResult.getData(), type);
                        } else {
                            // Routes every failed check through the same path as a transport
                            // error, so the view sees one error code either way.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<WalkBrandBean>> httpResult) {
                        return 0;
                    }
                };

        RxManager.getInstance().doSubscribe(observable, subscriber);
    }

    /**
     * 商品分类顶部横幅，分类参数为 "8"
     */
    private void getSelfPrdCategoryBanner(int type, int errorType) {
        Observable<HttpResult<List<PrdListTopBannerBean>>> observable = ApiService.getInstance()
                .initService(AlApiService2092.class)
                .getSelfPrdCategoryBanner("8");

        // The observable emits HttpResult<List<...>>, but this subscriber's _onNext receives the
        // List itself, so unwrapping happens in RxDataSubscriber and doSubscribeData rather than
        // here.
        RxDataSubscriber<List<PrdListTopBannerBean>> subscriber = new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(List<PrdListTopBannerBean> bannerList) {
                // A list that fails isNotEmpty is reported as onError(-2) instead of being passed
                // on empty.
                if (ListUtil.isNotEmpty(bannerList)) {
                    getView().getDataSuccess(bannerList, type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

        };

        // Paired with the RxDataSubscriber above, unlike the doSubscribe call used for the brand
        // request.
        RxManager.getInstance().doSubscribeData(observable, subscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
