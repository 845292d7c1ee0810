/*
 * Loads the publicity material categories for the view under the single type 5. getData forwards
 * only type 5 to getMaterialsCategoryList, which requests page 1 with size 100, unwraps the paged
 * bean and passes on just its records list.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.PublicityMaterialsTabBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 宣传素材
 * 5 素材分类 tab (the first page of up to 100 categories); the view gets the category list, and an
 * empty list or a failure reaches it as -5.
 */
public class PublicityMaterialsPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Public so the view can match this value in getDataSuccess and its negation, -5, in onError.
     */
    public static final int TYPE_MATERIALS_CATEGORY = 5;

    public PublicityMaterialsPresenter(IAppStringContract.IView view) {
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
        // Other types do nothing, and the string arguments are never read.
        if (apiType == TYPE_MATERIALS_CATEGORY) {
            getMaterialsCategoryList();
        }
    }

    private void getMaterialsCategoryList() {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(GoodsApiService.class).getMaterialsCategoryList(1, 100),
                new RxDataSubscriber<PublicityMaterialsTabBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is registered under the same type that tags the result.
                        addDisposables(d, TYPE_MATERIALS_CATEGORY);
                    }

                    @Override
                    protected void _onNext(PublicityMaterialsTabBean bean) {
                        // The view receives getRecords(), not the bean, so nothing else in the
                        // bean is passed on. When ListUtil counts the records as empty, this
                        // branch reuses _onError, so an empty reply and a failed request look the
                        // same to the view.
                        if (ListUtil.isNotEmpty(bean.getRecords())) {
                            getView().getDataSuccess(bean.getRecords(), TYPE_MATERIALS_CATEGORY);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(-TYPE_MATERIALS_CATEGORY);
                    }
                });
    }
}
