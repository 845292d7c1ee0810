/*
 * Presenter that loads one page of products through AlApiService2092.searchSelfPrdByCategory and
 * hands the SearchSelfPrdModel payload to the view. Like the playback list presenter, getData
 * ignores apiType when deciding what to do: every call issues this request with params[0] as page
 * and params[1] as roomNum. It echoes apiType back on success and always reports
 * ERROR_LIVE_PRD_LIST, -3, on failure.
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

public class LivePrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Codes are only unique within one presenter; 3 is also TYPE_IS_FOCUS in
     * LivePlayBackPresenter.
     */
    public static final int TYPE_LIVE_PRD_LIST = 3;
    public static final int ERROR_LIVE_PRD_LIST= -3;

    public LivePrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... params) {
        // params[0] is the page and params[1] the roomNum, the same order the service call takes
        // them in after its fixed first argument.
        getSalePrdList(apiType, ERROR_LIVE_PRD_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    private void getSalePrdList(int apiType, int errorType, String page, String roomNum) {
        // Both strings are converted with ParseUtil.parseLong before the call, while the first
        // argument is a fixed literal passed unchanged.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).searchSelfPrdByCategory("298",
                ParseUtil.parseLong(page), ParseUtil.parseLong(roomNum)), new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<SearchSelfPrdModel> t) {
                // Null data or a non-success code is sent to _onError, which only notifies the
                // view; no toast is shown.
                if (t.getData() != null && t.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(t.getData(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<SearchSelfPrdModel> httpResult) {
                return httpResult.getCode();
            }
        });
    }
}
