/*
 * Loads one page of self-operated products for a fixed category string and hands the result to the
 * view. getData accepts only TYPE_GET_MORE_KILL_LIST and reads page size and page number from
 * param positions 0 and 1. The request goes through AlApiService2092 and RxSubscriber, which wraps
 * the payload in HttpResult. The subscriber therefore checks both the response code and the data
 * before reporting success.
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

public class MoreSelfSecKillListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_GET_MORE_KILL_LIST = 1;
    public static final int ERROR_GET_MORE_KILL_LIST = -1;

    public MoreSelfSecKillListPresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }


    @Override
    public void getData(int type, String... param) {
        if (type == TYPE_GET_MORE_KILL_LIST) {
            getMoreSkillList(StringUtil.getString(0, param), StringUtil.getString(1, param));
        }
    }


    /**
     * 自营列表分类商品
     *
     * @param pageSizes
     * @param pageNum
     */
    private void getMoreSkillList(String pageSizes, String pageNum) {
        // The category argument is the literal "297"; both paging strings are converted with
        // ParseUtil.parseLong before the call.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                        .searchSelfPrdByCategory("297", ParseUtil.parseLong(pageSizes), ParseUtil.parseLong(pageNum)),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                        // Returns the envelope's own code as the result code for RxSubscriber.
                        return searchSelfPrdModelHttpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                        // A success code with null data, or data with a non-success code, both go
                        // to _onError, so the view gets ERROR_GET_MORE_KILL_LIST instead of a null
                        // payload.
                        if (searchSelfPrdModelHttpResult.getData() == null || searchSelfPrdModelHttpResult.getCode() != ApiConstants.CODE_SUCCESS) {
                            _onError();
                            return;
                        }
                        // The view receives the unwrapped SearchSelfPrdModel, not the HttpResult
                        // envelope.
                        getView().getDataSuccess(searchSelfPrdModelHttpResult.getData(), TYPE_GET_MORE_KILL_LIST);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_MORE_KILL_LIST);
                    }
                });
    }
}
