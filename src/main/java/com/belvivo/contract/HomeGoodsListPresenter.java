/*
 * Fetches one page of self-operated products for a category and hands the outcome to an
 * IAppStringContract view. getData acts only on type 3. It reads the category id, page number and
 * page size from positions 0, 1 and 2 of params and passes them to the private request method. The
 * subscriber registers its disposable under that type. A response counts as a success only when
 * the data is non-null and the code matches ApiConstants.CODE_SUCCESS; anything else reaches the
 * view as onError(-3).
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

/**
 * 瀑布流列表处理Presenter
 */
public class HomeGoodsListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_STAGGERED_LIST = 3;

    /**
     * Error code paired with TYPE_STAGGERED_LIST; it is the type negated, and it is the value the
     * view receives on failure.
     */
    public static final int ERROR_STAGGERED_LIST = -3;

    public HomeGoodsListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... params) {
        // Any other apiType is ignored, so the view gets neither a success nor an error callback.
        if (apiType == TYPE_STAGGERED_LIST) {
            getProductByOtherCategoryId(apiType, ERROR_STAGGERED_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 当View被销毁或者tag==null,getView()使用此View（避免View被销毁，在回调onResult中操作UI）
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 自营商品列表
     *
     * @param type
     * @param errorType
     * @param cid       商品分类
     * @param pageNo
     * @param pageSize
     */
    private void getProductByOtherCategoryId(final int type, final int errorType, final String cid, final String pageNo,
                                             final String pageSize) {
        // Page number and page size arrive as strings and are converted with ParseUtil.parseLong
        // before the call, so "2" becomes 2L.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).searchSelfPrdByCategory(cid, ParseUtil.parseLong(pageNo), ParseUtil.parseLong(pageSize)),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> result) {
                        // Both checks must hold, so a success code with null data is still routed
                        // to _onError, and each response ends in exactly one of the two view
                        // callbacks.
                        if (result.getData() != null && result.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(result.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> result) {
                        return result.getCode();
                    }
                });
    }


}
