/*
 * Fetches one page of products for a category from AlApiService2092.searchSelfPrdByCategory and
 * passes the SearchSelfPrdModel to the view. getData handles only one request type, with code 3
 * and error code -3. The subscriber receives the full HttpResult wrapper and checks both the
 * payload and the server code itself before reporting.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class CategoryListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    // 一系列异常
    public final static int ERROR_HANDBAG_PRD_LIST = -0X0003;
    // 一系列接口
    public final static int TYPE_HANDBAG_PRD_LIST = 0X0003;

    public CategoryListPresenter(IAppStringContract.IView iView) {
        super(iView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            // params are read in order as categoryId, pageNum and pageSize, and are still strings
            // at this point.
            case TYPE_HANDBAG_PRD_LIST:
                // 所有品类详细列表
                getHandbagPrdList(type, ERROR_HANDBAG_PRD_LIST, StringUtil.getString(0, params),
                        StringUtil.getString(1, params), StringUtil.getString(2, params));
                break;
        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 所有品类列表
     */
    private void getHandbagPrdList(final int type, final int errorType, String categoryId, String pageNum, String pageSize) {
        // pageNum and pageSize are turned into longs here while categoryId stays a string. For
        // example, params {"7","2","20"} send category "7", page 2 and size 20.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                        .searchSelfPrdByCategory(categoryId, ParseUtil.parseLong(pageNum), ParseUtil.parseLong(pageSize)),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                        // Requires both non-null data and CODE_SUCCESS; otherwise _onError reports
                        // errorType, with no toast.
                        if (searchSelfPrdModelHttpResult.getData() != null && searchSelfPrdModelHttpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(searchSelfPrdModelHttpResult.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> httpResult) {
                        return httpResult.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registered under this request's type code, 3.
                        addDisposables(disposable, type);
                    }
                });
    }
}
