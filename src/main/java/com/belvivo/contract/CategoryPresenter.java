/*
 * Loads product categories in two steps: the top-level tab list from AlApiService2092, and the
 * child categories of one parent from GoodsApiService. The parent id is fixed at construction, and
 * null becomes an empty string, so TYPE_PRD_CATEGORY always queries the same parent. Both requests
 * use RxSubscriber with HttpResult wrappers. Each decides success in _onNext from the payload
 * alone, not from the server code.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.PrdCategoryBean;
import com.belvivo.bean.PrdCategoryTabBean;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CategoryPresenter extends BaseMvpPresenter<IAppContract.IView> implements IAppContract.IPresenter {
    // 一系列异常
    public final static int ERROR_PRD_CATEGORY_TAB = -0X0001;
    public final static int ERROR_PRD_CATEGORY = -0X0002;
    // 一系列接口
    public final static int TYPE_PRD_CATEGORY_TAB = 0X0001;
    public final static int TYPE_PRD_CATEGORY = 0X0002;

    private String mId;

    public CategoryPresenter(IAppContract.IView view, String id) {
        super(view);
        // Replaces null with "", so getCategoryByParentId always sends a non-null parentId.
        mId = id == null ? "" : id;
    }

    @Override
    public void getData(int type) {
        // Unrecognised type codes do nothing and produce no view callback.
        switch (type) {
            case TYPE_PRD_CATEGORY_TAB:
                getGoodsCategory();
                break;
            case TYPE_PRD_CATEGORY:
                getCategoryByParentId(mId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppContract.IView getEmptyView() {
        return IAppContract.emptyView;
    }

    /**
     * 品类顶级分类列表
     */
    public void getGoodsCategory() {
        // This method is public, so a caller can run it directly without getData; its results are
        // still tagged TYPE_PRD_CATEGORY_TAB.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                        .getGoodsCategory(),
                new RxSubscriber<HttpResult<List<PrdCategoryTabBean>>>(true) {
                    @Override
                    protected void _onNext(HttpResult<List<PrdCategoryTabBean>> listHttpResult) {
                        // Only a list that ListUtil.isNotEmpty accepts reaches the view. Anything
                        // else goes to _onError and is reported as ERROR_PRD_CATEGORY_TAB.
                        if (ListUtil.isNotEmpty(listHttpResult.getData())) {
                            getView().getDataSuccess(listHttpResult.getData(), TYPE_PRD_CATEGORY_TAB);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<PrdCategoryTabBean>> result) {
                        return result.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_PRD_CATEGORY_TAB);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }
                });
    }

    /**
     * 根据父ID，获取子分类列表
     */
    private void getCategoryByParentId(String parentId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class)
                        .getCategoryByParentId(parentId),
                new RxSubscriber<HttpResult<PrdCategoryBean>>(true) {
                    @Override
                    protected void _onNext(HttpResult<PrdCategoryBean> httpResult) {
                        // Only null data counts as failure here. The code from _onResultCode plays
                        // no part in this check, so any non-null PrdCategoryBean is passed on.
                        if (httpResult.getData() != null) {
                            getView().getDataSuccess(httpResult.getData(), TYPE_PRD_CATEGORY);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<PrdCategoryBean> result) {
                        return result.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_PRD_CATEGORY);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Added to mDisposables without a type key, like the tab request.
                        mDisposables.add(disposable);
                    }
                });
    }
}
