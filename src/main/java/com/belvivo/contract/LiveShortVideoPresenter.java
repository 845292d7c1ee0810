/*
 * Fetches a short-video list through the string-based IAppStringContract. getData handles only
 * TYPE_SEARCH_SHORT_VIDEO and ignores any other apiType. That case reads three strings from params
 * and calls searchVideoList. searchVideoList subscribes to AlApiService2092.searchVideoList and
 * hands the subscription to the base presenter under apiType. A ShortVideoBean goes to
 * getDataSuccess, and any failure goes to onError(ERROR_SEARCH_SHORT_VIDEO).
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.ShortVideoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class LiveShortVideoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_SEARCH_SHORT_VIDEO = 2;
    public static final int ERROR_SEARCH_SHORT_VIDEO = -2;


    public LiveShortVideoPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getData(int apiType, String... params) {
        switch (apiType) {
            case TYPE_SEARCH_SHORT_VIDEO://获取短视频
                // Positions 0, 1 and 2 of params are read through StringUtil.getString and passed
                // on as one, two and three.
                searchVideoList(apiType, ERROR_SEARCH_SHORT_VIDEO, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
                break;

        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }


    /**
     * 获取短视频列表
     */
    private void searchVideoList(int apiType, int errorType, String one, String two, String three) {
        // Arguments are reordered: three goes first, then one and two, followed by two fixed
        // values.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).searchVideoList(three, one, two, "1", ""), new RxSubscriber<HttpResult<ShortVideoBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult<ShortVideoBean> t) {
                return 0;
            }

            @Override
            protected void _onNext(HttpResult<ShortVideoBean> t) {
                // When AliUtil.isHideData4AppReview() returns true, the response is discarded and
                // the view gets errorType even if the request succeeded. Otherwise success needs
                // both the success code and non-null data.
                if (AliUtil.isHideData4AppReview()) {
                    _onError();
                } else {
                    if (t.getData() != null && t.getCode() == ApiConstants.CODE_SUCCESS) {
                        getView().getDataSuccess(t.getData(), apiType);
                    } else {
                        _onError();
                    }
                }

            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }


        });
    }

}
