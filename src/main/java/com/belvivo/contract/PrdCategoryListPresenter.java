/*
 * Loads one page of products for a category, filtered by keyword and city and ordered by a sort
 * id, and passes the resulting SearchSelfPrdModel to an IAppStringContract view. getData forwards
 * six positional string parameters to getSelfPrdByCategory1Keyword. That method converts the page
 * number and size to long with ParseUtil and subscribes to the AlApiService2092 call through
 * RxManager. Results are always tagged TYPE_CATEGORY_PRD_LIST and failures
 * ERROR_CATEGORY_PRD_LIST, whatever apiType the caller passed.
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

public class PrdCategoryListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取分类商品列表
     */
    public final static int TYPE_CATEGORY_PRD_LIST = 3;
    /**
     * 获取分类商品列表 -- error
     */
    public static final int ERROR_CATEGORY_PRD_LIST = -3;

    public PrdCategoryListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    /**
     * apiType is never checked, so every call starts the category request. Parameter order is 0
     * category id, 1 page number, 2 page size, 3 keyword, 4 city id, 5 sort id.
     */
    @Override
    public void getData(int apiType, String... params) {
        //获取分类商品列表
        getSelfPrdByCategory1Keyword(StringUtil.getString(0, params),
                StringUtil.getString(1, params), StringUtil.getString(2, params),
                StringUtil.getString(3, params), StringUtil.getString(4, params),
                StringUtil.getString(5, params));
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base presenter; nothing else is released here.
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    //api获取搜索商品列表 city_id搜索的商品列表
    private void getSelfPrdByCategory1Keyword(String category_id, String pageNo, String pageSize,
                                              String keyword, String city_id, String sortId) {
        // The page number and size arrive as strings and are parsed to long before the API call,
        // while the other four values are passed on unchanged.
        RxManager.getInstance()
                .doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).getSelfPrdByCategory1Keyword(category_id,
                        ParseUtil.parseLong(pageNo), ParseUtil.parseLong(pageSize), keyword, city_id, sortId),
                        new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {



                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // The subscription goes straight into the base presenter's
                                // mDisposables, with no request type attached.
                                mDisposables.add(d);
                            }

                            @Override
                            protected void _onNext(HttpResult<SearchSelfPrdModel> response) {
                                // A success code alone is not enough: a null data model also
                                // routes to _onError, so the view sees ERROR_CATEGORY_PRD_LIST.
                                if (response.getData() != null && response.getCode() == ApiConstants.CODE_SUCCESS) {
                                    getView().getDataSuccess(response.getData(), TYPE_CATEGORY_PRD_LIST);
                                } else {
                                    _onError();
                                }
                            }

                            @Override
                            protected void _onError() {
                                getView().onError(ERROR_CATEGORY_PRD_LIST);
                            }

                            @Override
                            protected int _onResultCode(HttpResult<SearchSelfPrdModel> response) {
                                // Exposes the server code of the wrapped response to RxSubscriber.
                                return response.getCode();
                            }
                        });
    }
}
