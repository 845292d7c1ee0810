/*
 * Presenter that loads a list of category tabs and hands it to the view as TYPE_PDD_CATEGORY_TAB,
 * or reports ERROR_PDD_CATEGORY_TAB. It uses doSubscribeData, so the subscriber receives the list
 * itself rather than a response wrapper.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.HomePddTabBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PddIndexPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_PDD_CATEGORY_TAB = 2;
    public static final int ERROR_PDD_CATEGORY_TAB = -2;
    public PddIndexPresenter( IAppStringContract.IView view) {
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
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_PDD_CATEGORY_TAB:
                getPddCategory(TYPE_PDD_CATEGORY_TAB,ERROR_PDD_CATEGORY_TAB);
                break;
        }
    }
    /**
     * 获取拼多多分类
     */
    public void getPddCategory(final int apiType, final int errorType){
        // Public, so a caller can run it directly with its own type and error codes instead of
        // going through getData.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getPddCategory(), new RxDataSubscriber<List<HomePddTabBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered under apiType in the per-type registry.
                addDisposables(d,apiType);
            }
            @Override
            protected void _onNext(List<HomePddTabBean> data) {
                // No emptiness check here: an empty list still reaches the view as success.
                getView().getDataSuccess(data,apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }
}
