/*
 * Loads the first-level product category tabs from OtherApiService.getProductCategory and passes
 * them to the bound view. Only TYPE_JD_HOME_CATEGORY_TAB triggers the request. Success delivers
 * the unwrapped category data tagged with that type, and failure reports
 * ERROR_JD_HOME_CATEGORY_TAB (-1).
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.HomeRecommendTabBean;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * description: Presenter-京东Tab
 */
public class JdIndexPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /** 领券中心-获取商品的一级分类接口 */
    public static final int TYPE_JD_HOME_CATEGORY_TAB = 1;

    /** 获取的商品一级分类接口失败 */
    public static final int ERROR_JD_HOME_CATEGORY_TAB = -1;

    public JdIndexPresenter(IAppStringContract.IView view) {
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
    public void getData(int type, String... values) {
        // Any other type is ignored silently, with no request and no callback.
        if (type == TYPE_JD_HOME_CATEGORY_TAB) {
            getJdIndexCategoryTab(type, ERROR_JD_HOME_CATEGORY_TAB);
        }
    }

    /**
     * 领券中心-获取商品的一级分类接口
     *
     * @param apiType 区分返回多种事件
     */
    public void getJdIndexCategoryTab(final int apiType, final int errorType) {
        // Both query arguments are fixed at "0"; this presenter never varies them.
        Observable<HttpResult<HomeRecommendTabBean>> observable = ApiService.getInstance().initService(OtherApiService.class).getProductCategory("0", "0");

        RxDataSubscriber<HomeRecommendTabBean> subscriber = new RxDataSubscriber<HomeRecommendTabBean>(true) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);

                // Registers the subscription together with its request type through
                // addDisposables.
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HomeRecommendTabBean t) {
                // The view receives t.getData(), the inner payload of HomeRecommendTabBean, not
                // the bean itself.
                getView().getDataSuccess(t.getData(), apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        };

        RxManager.getInstance().doSubscribeData(observable, subscriber);
    }
}
