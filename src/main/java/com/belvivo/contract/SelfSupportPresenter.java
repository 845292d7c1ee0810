/*
 * Loads three blocks of self-run product data for an IAppStringContract view: category tabs,
 * banner images and a recommended product list. getData maps each TYPE_* code to its loader and
 * passes the matching negative ERROR_* code, which the subscriber reports through onError. Success
 * reports getDataSuccess with the TYPE_* code. The category and recommendation loaders use
 * doSubscribe with an RxSubscriber over the full HttpResult envelope. The banner loader uses
 * doSubscribeData and receives the unwrapped list.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.bean.PrdCategoryTabBean;
import com.belvivo.bean.SelfSupportReCommend;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SelfSupportPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /*商品分类*/
    public static final int TYPE_PRD_CATEGORY_TAB = 1;
    /**
     * Each error code is the negative of its TYPE_* code; for example, a failed banner load (type
     * 2) reports -2.
     */
    public static final int ERROR_PRD_CATEGORY_TAB = -1;
    /*自营广告图*/
    public static final int TYPE_PRD_CATEGORY_BANNER = 2;
    public static final int ERROR_PRD_CATEGORY_BANNER = -2;
    /*推荐列表*/
    public static final int TYPE_RECOMMEND_LIST = 3;
    public static final int ERROR_RECOMMEND_LIST = -3;

    public SelfSupportPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... params) {
        // Codes other than 1, 2 and 3 start nothing, and params is never read.
        switch (apiType) {
            case TYPE_PRD_CATEGORY_TAB://商品分类
                getGoodsCategory(apiType, ERROR_PRD_CATEGORY_TAB);
                break;
            case TYPE_PRD_CATEGORY_BANNER://自营广告图
                getSelfPrdCategoryBanner(apiType, ERROR_PRD_CATEGORY_BANNER);
                break;
            case TYPE_RECOMMEND_LIST://推荐列表
                getCategoryProductListByCategoryId(apiType, ERROR_RECOMMEND_LIST);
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

    //获取商品分类
    private void getGoodsCategory(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(AlApiService2092.class)
                .getGoodsCategory(), new RxSubscriber<HttpResult<List<PrdCategoryTabBean>>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<List<PrdCategoryTabBean>> datas) {
                // Only the payload is checked here, not the result code, and an empty category
                // list is reported as ERROR_PRD_CATEGORY_TAB.
                if (ListUtil.isNotEmpty(datas.getData())) {
                    getView().getDataSuccess(datas.getData(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<List<PrdCategoryTabBean>> result) {
                // Hands the server's result code from the envelope back to RxSubscriber.
                return result.getCode();
            }
        });
    }

    //自营广告图
    private void getSelfPrdCategoryBanner(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(AlApiService2092.class)
                .getSelfPrdCategoryBannerHomeInfo("2"), new RxDataSubscriber<List<HomeBannerInfo>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<HomeBannerInfo> datas) {
                // An empty banner list is reported as ERROR_PRD_CATEGORY_BANNER.
                if (ListUtil.isNotEmpty(datas)) {
                    getView().getDataSuccess(datas, apiType);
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

    //获取自营的推荐列表
    private void getCategoryProductListByCategoryId(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(GoodsApiService.class)
                .getCategoryProductListByCategoryId("310"), new RxSubscriber<HttpResult<SelfSupportReCommend>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<SelfSupportReCommend> datas) {
                // Success needs all three conditions: ApiConstants.CODE_SUCCESS, a non-null
                // payload and a non-empty product list. The view then receives the whole
                // SelfSupportReCommend object, not just its list.
                if (datas.getCode() == ApiConstants.CODE_SUCCESS && datas.getData() != null && ListUtil.isNotEmpty(datas.getData().getProductsList())) {
                    getView().getDataSuccess(datas.getData(), apiType);
                } else {
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<SelfSupportReCommend> result) {
                // Returns a constant 0 instead of result.getCode(); the server's code is checked
                // in _onNext above.
                return 0;
            }
        });
    }
}
