/*
 * Runs a product search whose criteria live in an ApiParams object fixed at construction. The
 * search sends the keyword, page, theme, category and sort fields to
 * AlApiService2092.searchSelfPrd. The presenter keeps the caller's instance itself, not a copy. A
 * caller that passed its own ApiParams can therefore change fields such as pageNum between getData
 * calls, and the next search uses the new values.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class CategoryPrdListPresenter extends BaseMvpPresenter<IAppContract.IView> implements IAppContract.IPresenter {
    // 一系列异常
    public final static int ERROR_CATEGORY_PRD_LIST = -0X0001;
    // 一系列接口
    public final static int TYPE_CATEGORY_PRD_LIST = 0X0001;

    private CategoryPrdListPresenter.ApiParams prdParams;

    public CategoryPrdListPresenter(IAppContract.IView view, CategoryPrdListPresenter.ApiParams prdParams) {
        super(view);
        // A null argument is replaced by a fresh ApiParams with default values, so prdParams is
        // never null afterwards.
        this.prdParams = prdParams == null ? new CategoryPrdListPresenter.ApiParams() : prdParams;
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
        // type is not consulted. Every call runs the same search with the current prdParams and
        // reports under TYPE_CATEGORY_PRD_LIST.
        searchSelfPrd(prdParams);
    }

    /**
     * 根据主题、关键字、分类搜索商品
     */
    private void searchSelfPrd(CategoryPrdListPresenter.ApiParams prdParams) {
        // Page fields are longs and are turned into strings with String.valueOf, so the defaults
        // go out as "1" and "10".
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class)
                        .searchSelfPrd(prdParams.keyword, String.valueOf(prdParams.pageNum), String.valueOf(prdParams.pageSize),
                                prdParams.themeId, prdParams.categoryId, prdParams.sortType, prdParams.sortName),
                new RxDataSubscriber<SearchSelfPrdModel>(true) {
                    @Override
                    protected void _onNext(SearchSelfPrdModel searchSelfPrdModel) {
                        getView().getDataSuccess(searchSelfPrdModel, TYPE_CATEGORY_PRD_LIST);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_CATEGORY_PRD_LIST);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }
                });
    }

    /**
     * Mutable search criteria read at every search. The defaults are page 1, size 10, and empty
     * strings for sortType, themeId and categoryId; keyword and sortName start as null.
     */
    public static class ApiParams {
        // 产品参数
        public String keyword; // 关键词
        public long pageNum;
        public long pageSize;
        public String sortName; // 排序字段
        public String sortType; // 排序方式
        public String themeId; // 主题ID
        public String categoryId; // 分类ID

        public ApiParams() {
            pageNum = 1L;
            pageSize = 10L;
            sortType = "";
            themeId = "";
            categoryId = "";
        }
    }
}
