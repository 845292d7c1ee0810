/*
 * Fetches the top banner images for a product category and delivers them to an IAppStringContract
 * view as a list of strings. getData accepts only TYPE_PRD_TOP_BANNER and passes the first
 * parameter as the category id to getBanner. getBanner subscribes to
 * getMainCategoryInfoByCategoryId with RxManager.doSubscribeData, whose RxDataSubscriber receives
 * the unwrapped PrdTopBannerBean. The bean's comma-separated categoriesBanner field is split into
 * the list that the view receives.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.PrdTopBannerBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PrdTopBannerPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取商品顶部图片
     */
    public final static int TYPE_PRD_TOP_BANNER = 2;

    /**
     * 获取商品顶部图片 -- error
     */
    public static final int ERROR_PRD_TOP_BANNER = -2;


    public PrdTopBannerPresenter(IAppStringContract.IView view) {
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
        // Any other apiType returns without a request or a callback; note this class uses 2 for
        // the banner type, so callers must use its own constant.
        if (apiType == TYPE_PRD_TOP_BANNER) {
            //获取顶部banner
            getBanner(apiType, ERROR_PRD_TOP_BANNER, StringUtil.getString(0, params));
        }
    }

    //获取banner
    private void getBanner(int apiType, int errorType, String categoryId) {
        RxManager.getInstance()
                .doSubscribeData(ApiService.getInstance()
                                .initService(AlApiService2092.class)
                                .getMainCategoryInfoByCategoryId(categoryId),
                        new RxDataSubscriber<PrdTopBannerBean>(true) {


                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Registers the subscription with the base presenter, passing
                                // apiType alongside it.
                                addDisposables(d, apiType);
                            }

                            @Override
                            protected void _onNext(PrdTopBannerBean data) {
                                // Starts from an empty list so that a null bean or a blank banner
                                // field falls through to the error branch below.
                                List<String> strings = new ArrayList<>();
                                if (data != null && !TextUtils.isEmpty(data.getCategoriesBanner())) {
                                    // Splits the banner field at each comma with ListUtil and
                                    // converts the pieces to a List.
                                    strings = ListUtil.getList(ListUtil.doSplit(data.getCategoriesBanner(), ","));
                                }
                                // Only a non-empty list counts as success; otherwise the view
                                // receives ERROR_PRD_TOP_BANNER through _onError.
                                if (ListUtil.isNotEmpty(strings)) {
                                    getView().getDataSuccess(strings, apiType);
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
