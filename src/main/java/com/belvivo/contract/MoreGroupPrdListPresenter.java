/*
 * Loads one page of group products and hands the resulting GroupPrdBean to the view. getData reads
 * the page, category id and token from params and always issues the same request. The
 * subscription's Disposable is kept in mDisposables. The view receives getDataSuccess tagged
 * TYPE_GROUP_PRD_LIST when the reply has the success code and non-null data, and
 * onError(ERROR_GROUP_PRD_LIST) in every other case.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.model.GroupPrdBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MoreGroupPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * The error code is the negative of the type code, 3 → -3.
     */
    public static final int ERROR_GROUP_PRD_LIST = -3;
    public static final int TYPE_GROUP_PRD_LIST = 3;

    public MoreGroupPrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... params) {
        // apiType is never checked, so every call fetches the group list. For example, getData(3,
        // "2", "15", tok) asks for page "2" of category "15". The params are not null-checked
        // here.
        getGroupPrdList(StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    private void getGroupPrdList(String page, String categoryId4App, String token) {
        Observable<HttpResult<GroupPrdBean>> observable = ApiService.getInstance()
                .initService(AlApiService2092.class)
                .getGroupPrdList(page, categoryId4App, token);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<HttpResult<GroupPrdBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added to the presenter-wide mDisposables set.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<GroupPrdBean> groupPrdHttpResult) {
                // Both checks must pass; a success code with null data is still reported as an
                // error.
                if (groupPrdHttpResult.getData() != null && groupPrdHttpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(groupPrdHttpResult.getData(), TYPE_GROUP_PRD_LIST);
                } else {
                    // Shares the error path with base-subscriber failures, so both report
                    // ERROR_GROUP_PRD_LIST.
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GROUP_PRD_LIST);
            }

            @Override
            protected int _onResultCode(HttpResult<GroupPrdBean> result) {

                // Exposes the raw response code to the RxSubscriber base class.
                return result.getCode();
            }
        });
    }
}
