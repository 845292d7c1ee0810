/*
 * Loads the category tabs for the store's left-hand category list. getData with type 1 takes a
 * category id as its first argument and calls getCategoryInfoById. That method's subscriber passes
 * the List<TabStringBean> to the view with type 1, or reports -1. Subscriptions are registered
 * through addDisposables together with the request type.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.YylApiService;
import com.belvivo.bean.TabStringBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 云店入口 电商页面左侧分类
 */

public class CloudsBuyIndexPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    public CloudsBuyIndexPresenter(IAppStringContract.IView view) {
        super(view);
    }

    public static final int TYPE_PRD_CATEGORY_TAB = 1;
    public static final int ERROR_PRD_CATEGORY_TAB = -1;

    @Override
    public void getData(int type, String... strings) {
        switch (type) {
            case TYPE_PRD_CATEGORY_TAB:
                // Only index 0 is read; for example, getData(1, "12") requests the tabs under id
                // "12".
                getCategoryInfoById(StringUtil.getString(0, strings), type, ERROR_PRD_CATEGORY_TAB);
                break;
        }
    }

    private void getCategoryInfoById(String id, int getType, int errorType) {
        RxSubscriber<HttpResult<List<TabStringBean>>> subscribe = new RxSubscriber<HttpResult<List<TabStringBean>>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Passes getType to the base presenter along with the disposable.
                addDisposables(d, getType);
            }

            @Override
            protected void _onNext(HttpResult<List<TabStringBean>> baseResult) {
                // A non-zero code or null data counts as a failure here.
                if (baseResult.getCode() == ApiConstants.CODE_SUCCESS && baseResult.getData() != null) {
                    // The list goes to the view as it is, so an empty list that comes with the
                    // success code still counts as a success.
                    getView().getDataSuccess(baseResult.getData(), getType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                // Both failed requests and rejected responses end here with -1.
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<List<TabStringBean>> baseResult) {
                // Supplies the wrapper's code to the base subscriber; the success decision itself
                // is made in _onNext.
                return baseResult.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class).getCategoryInfoById(id), subscribe);
    }

}
