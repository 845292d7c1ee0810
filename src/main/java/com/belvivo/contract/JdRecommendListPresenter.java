/*
 * Fetches product recommendations for one SKU from OtherApiService.getJdRecommendList and passes
 * them to the bound view. getData ignores its type argument and always calls getJdRecommendList.
 * Results come unwrapped from HttpResult by RxDataSubscriber and are sent to getDataSuccess tagged
 * TYPE_JD_RECOMMEND_LIST (1), or to onError with -1. Each subscription joins the inherited
 * mDisposables collection.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * description: Presenter-京东推荐查询
 */
public class JdRecommendListPresenter extends BaseMvpPresenter<IJdRecommendContract.IView> implements IJdRecommendContract.IPresenter {

    /** 获取京东推荐查询 */
    public static final int TYPE_JD_RECOMMEND_LIST = 1;
    /** 获取京东推荐查询失败 */
    public static final int ERROR_JD_RECOMMEND_LIST = -1;

    public JdRecommendListPresenter(IJdRecommendContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, String sku) {
        // type is not checked, so every call requests recommendations for sku regardless of the
        // value passed.
        getJdRecommendList(sku);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IJdRecommendContract.IView getEmptyView() {
        return IJdRecommendContract.emptyView;
    }

    /**
     * 京东商品推荐查询
     *
     * @param sku 商品号
     */
    public void getJdRecommendList(String sku) {
        // The second query argument is fixed at "1" for every request.
        Observable<HttpResult<SearchJdPrdModel>> observable = ApiService.getInstance().initService(OtherApiService.class).getJdRecommendList(sku, "1");

        RxDataSubscriber<SearchJdPrdModel> subscriber = new RxDataSubscriber<SearchJdPrdModel>(true) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);

                mDisposables.add(d);
            }

            @Override
            protected void _onNext(SearchJdPrdModel t) {
                // The whole SearchJdPrdModel is passed to the view, always tagged
                // TYPE_JD_RECOMMEND_LIST rather than the caller's type.
                getView().getDataSuccess(t, TYPE_JD_RECOMMEND_LIST);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_JD_RECOMMEND_LIST);
            }
        };

        RxManager.getInstance().doSubscribeData(observable, subscriber);
    }
}
