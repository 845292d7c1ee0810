/*
 * Fetches one page of sale products and reports it to the view. getData does not branch on the
 * request code: every call goes to getSalePrdList. params[0] is the page and params[1] the page
 * size, reqCode is used for the success callback, and failures always report ERROR_SALE_PRD_LIST.
 * The query goes to searchSelfPrdByCategory on AlApiService2092 with a fixed category id. The
 * subscription is registered with addDisposables under the request code.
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
 * 出售商品列表
 */
public class SalePrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Paired with ERROR_SALE_PRD_LIST -3, the negated request code.
     */
    public final static int TYPE_SALE_PRD_LIST = 3;

    public final static int ERROR_SALE_PRD_LIST=-3;

    public SalePrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }


    @Override
    public void getData(int reqCode, String... params) {
        // Whatever reqCode is passed comes back in getDataSuccess, but the error code stays -3.
        getSalePrdList(reqCode, ERROR_SALE_PRD_LIST, StringUtil.getString(0, params),
                StringUtil.getString(1, params));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }


    /**
     * 出售商品列表
     *
     * @param code
     * @param errorCode
     * @param page
     * @param pageSize
     */
    private void getSalePrdList(final int code, final int errorCode, String page, String pageSize) {
        // Fixed category id; callers cannot choose the category.
        String categoryId = "296";
        // page and pageSize arrive as strings and are converted with ParseUtil.parseLong before
        // the call.
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiService2092.class)
                        .searchSelfPrdByCategory(categoryId, ParseUtil.parseLong(page), ParseUtil.parseLong(pageSize)),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, code);
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> resp) {
                        // A null body or any non-success code goes to _onError; only otherwise is
                        // the SearchSelfPrdModel passed to the view.
                        if (resp.getData() == null || resp.getCode() != ApiConstants.CODE_SUCCESS) {
                            _onError();
                        } else {
                            getView().getDataSuccess(resp.getData(), code);
                        }
                    }

                    // There is no showErrorToast override here, so network errors get only the
                    // RxSubscriber default handling.
                    @Override
                    protected void _onError() {
                        getView().onError(errorCode);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> response) {
                        return response.getCode();
                    }
                }
        );

    }

}
