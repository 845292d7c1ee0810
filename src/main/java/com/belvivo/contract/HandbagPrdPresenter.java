/*
 * Fetches the banner list for a product category and hands it to one view. getData handles only
 * TYPE_PRD_CATEGORY_BANNER and passes strings[0] as the category id to getBanner. getBanner
 * subscribes through RxDataSubscriber, registers the subscription under the apiType, and then
 * reports either the list or ERROR_PRD_CATEGORY_BANNER.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HandbagPrdPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements
        IAppStringContract.IPresenter {


    /**
     * Request type 2, with failure code -2; no other apiType is acted on.
     */
    public static final int TYPE_PRD_CATEGORY_BANNER = 2;
    public static final int ERROR_PRD_CATEGORY_BANNER = -2;

    @Override
    public void getData(int apiType, String... strings) {
        switch (apiType) {
            case TYPE_PRD_CATEGORY_BANNER:
                getBanner(apiType, ERROR_PRD_CATEGORY_BANNER, StringUtil.getString(0, strings));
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

    public HandbagPrdPresenter(IAppStringContract.IView view) {
        super(view);
    }

    private void getBanner(final int apiType, final int errorType, String categoryId) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class)
                        .getCommonBannerList(categoryId),
                new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Keys the subscription by apiType in the base presenter.
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(List<PrdListTopBannerBean> bannerBeanList) {
                        // Both null and empty lists count as failure. For example, a category with
                        // no banners reaches onError with -2 instead of getDataSuccess.
                        if (ListUtil.isNotEmpty(bannerBeanList)) {
                            getView().getDataSuccess(bannerBeanList, apiType);
                        } else {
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
