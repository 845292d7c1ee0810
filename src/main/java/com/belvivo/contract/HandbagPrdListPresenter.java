/*
 * Loads one page of products for a category id and passes the page to one view. getData accepts
 * only TYPE_HANDBAG_PRD_LIST and forwards three varargs to a private loader. The loader converts
 * the paging values, calls searchSelfPrdByCategory, and registers the subscription under the
 * apiType. It then delivers the data or reports ERROR_HANDBAG_PRD_LIST.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class HandbagPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements
        IAppStringContract.IPresenter {

    /**
     * Valued 3, with the error code -3; getData ignores every other apiType.
     */
    public static final int TYPE_HANDBAG_PRD_LIST = 3;

    public static final int ERROR_HANDBAG_PRD_LIST = -3;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int apiType, String... strings) {
        switch (apiType) {
            case TYPE_HANDBAG_PRD_LIST:
                // The varargs are read as category id, page and page size, in that order.
                getHandbagPrdList(apiType, ERROR_HANDBAG_PRD_LIST, StringUtil.getString(0, strings),
                        StringUtil.getString(1, strings), StringUtil.getString(2, strings));
                break;
        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    public HandbagPrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    private void getHandbagPrdList(final int apiType, final int errorType, String categoryId, String page, String size) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                .searchSelfPrdByCategory(categoryId, ParseUtil.parseLong(page), ParseUtil.parseLong
                        (size)),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                        // Success needs non-null data and a result code of exactly 0; anything
                        // else reports errorType.
                        if (searchSelfPrdModelHttpResult.getData() != null && searchSelfPrdModelHttpResult.getCode() ==
                                0) {
                            getView().getDataSuccess(searchSelfPrdModelHttpResult.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                        // Exposes the result code to the RxSubscriber base.
                        return searchSelfPrdModelHttpResult.getCode();
                    }
                });
    }

}
