/*
 * Maps a numbered request type to one of four calls on AlApiService2092 and reports each result to
 * the view tagged with that type. All calls go through the generic subscribe helper, which
 * registers the subscription under the type, passes the data on success and sends the negated type
 * on failure.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 吃喝玩乐
 * 1 按城市查询分类商品 (categoryId, cityId, pageNo, pageSize), 2 城市列表, 3 主题列表, 4 推荐主题 (今日推荐).
 * A failure reaches the view as the negative of its type.
 */
public class GoodRealPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public GoodRealPresenter(IAppStringContract.IView view) {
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
        AlApiService2092 api = ApiService.getInstance().initService(AlApiService2092.class);
        // A type outside 1 to 4 sends nothing and leaves the view without any callback.
        switch (apiType) {
            case 1:
                // Type 1 reads four positional arguments in the order categoryId, cityId, pageNo,
                // pageSize.
                subscribe(apiType, api.getGoodRealPrdList(StringUtil.getString(0, args), StringUtil.getString(1, args),
                        StringUtil.getString(2, args), StringUtil.getString(3, args)));
                break;
            case 2:
                subscribe(apiType, api.getCityList());
                break;
            case 3:
                // The theme list is always requested with the fixed argument "1".
                subscribe(apiType, api.getGoodRealThemeList("1"));
                break;
            case 4:
                subscribe(apiType, api.todayRecommend());
                break;
        }
    }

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
                // For example, a failed city list (type 2) reaches the view as onError(-2).
                getView().onError(-apiType);
            }
        });
    }
}
