/*
 * Requests the product list of one promotion activity and passes it to the view. getData ignores
 * apiType and reads the first two string params as the activity id and the page option.
 * getActProductList then subscribes through RxManager to the matching AlApiService2092 call. A
 * response counts as a result only when its data is non-null and its code equals
 * ApiConstants.CODE_SUCCESS: the view then gets the data tagged TYPE_ACT_PROMOTION, and otherwise
 * it gets ERROR_ACT_PROMOTION.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.HomeActPromotionBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * @Description: 促销活动产品列表
 */
public class ActPromotionListPresenter
        extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    public ActPromotionListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * Tags that let the view tell this presenter's callbacks apart; the error tag is the negated
     * type, 3 and -3.
     */
    public static final int TYPE_ACT_PROMOTION = 3;
    public static final int ERROR_ACT_PROMOTION = -3;

    @Override
    public void getData(int apiType, String... params) {
        // Index 0 is the activity id and index 1 the page option, in that order.
        getActProductList(StringUtil.getString(0, params), StringUtil.getString(1, params));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getActProductList(String actId, String pageOpt) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(AlApiService2092.class)
                .getActProductList(actId, pageOpt), new RxSubscriber<HttpResult<HomeActPromotionBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the request in the presenter's mDisposables, so it is held with the
                // presenter's other subscriptions.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<HomeActPromotionBean> t) {
                // Both checks must pass: a success code with null data, or data with any other
                // code, goes to _onError instead.
                if (t.getData() != null
                        && t.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(t.getData(), TYPE_ACT_PROMOTION);
                } else {
                    _onError();
                }
            }

            @Override
            protected int _onResultCode(HttpResult<HomeActPromotionBean> t) {
                return t.getCode();
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_ACT_PROMOTION);
            }
        });
    }
}
