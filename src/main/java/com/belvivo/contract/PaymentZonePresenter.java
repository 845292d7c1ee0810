/*
 * Presenter for the payment zone that loads two things: the product categories under a parent id
 * given at construction, and a banner list. Its contract's getData takes only a type, so the
 * parent id is kept in mId. The category call uses doSubscribe with an HttpResult wrapper and
 * unwraps getCategory(). The banner call uses doSubscribeData with an RxDataSubscriber that
 * receives the list directly. Both treat an empty result as an error.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.PrdCategoryBean;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PaymentZonePresenter extends BaseMvpPresenter<IAppContract.IView> implements IAppContract.IPresenter {
    public static final int TYPE_PAYMENT_BANNER = 1;
    public static final int TYPE_PRD_CATEGORY = 2;

    public static final int ERROR_PAYMENT_BANNER = -1;
    public static final int ERROR_PRD_CATEGORY = -2;
    /**
     * Never null: the constructor replaces null with an empty string, so the category request
     * always sends a string.
     */
    private String mId;

    public PaymentZonePresenter( IAppContract.IView view,String mId) {
        super(view);
        this.mId = mId == null ? "" : mId;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected IAppContract.IView getEmptyView() {
        return IAppContract.emptyView;
    }
    @Override
    public void getData(int type) {
        switch (type) {
            case TYPE_PRD_CATEGORY:
                getCategoryByParentId(TYPE_PRD_CATEGORY,ERROR_PRD_CATEGORY,mId);
                break;
            case TYPE_PAYMENT_BANNER:
                getSelfPrdCategoryBanner(TYPE_PAYMENT_BANNER,ERROR_PAYMENT_BANNER);
                break;
        }
    }
    /**
     * 按父级ID获取分类
     */
    private void getCategoryByParentId(final int apiType,final int errorType,String parentId){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).getCategoryByParentId(parentId), new RxSubscriber<HttpResult<PrdCategoryBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered under apiType, so category and banner subscriptions are kept apart.
                addDisposables(d,apiType);
            }
            @Override
            protected void _onNext(HttpResult<PrdCategoryBean> data) {
                // The response code is not checked. A null payload or an empty category list both
                // give onError(ERROR_PRD_CATEGORY) rather than an empty success.
                if(data.getData() == null || ListUtil.isEmpty(data.getData().getCategory())){
                    _onError();
                }else{
                    // The view receives the unwrapped category list, not the PrdCategoryBean
                    // around it.
                    getView().getDataSuccess(data.getData().getCategory(),apiType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<PrdCategoryBean> data) {
                return data.getCode();
            }
        });
    }

    private void getSelfPrdCategoryBanner(final int apiType,final int errorType){
        // The banner request always passes the fixed string "10".
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getSelfPrdCategoryBanner("10"), new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,apiType);
            }
            @Override
            protected void _onNext(List<PrdListTopBannerBean> data) {
               // An empty list, as judged by ListUtil.isEmpty, becomes
               // onError(ERROR_PAYMENT_BANNER).
               if(ListUtil.isEmpty(data)){
                   _onError();
               }else {
                   getView().getDataSuccess(data,apiType);
               }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

        });
    }
}
