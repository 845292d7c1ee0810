/*
 * Fetches recommended short videos for a theme and reports the result to an IAppStringContract
 * view. getData accepts only TYPE_RANDOM_VIDEO and passes the first parameter to
 * getShortVideoRandomVideo, which builds the AlApiService2092 request and subscribes through
 * RxManager. The anonymous RxSubscriber registers its subscription with the base presenter
 * together with the request type. It then sends a non-empty video list to getDataSuccess tagged
 * with that type, or calls onError with ERROR_RANDOM_VIDEO.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.ShortVideoInfo;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PlayShortVideoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * 获取视频的方式 -- 推荐视频
     */
    public static final int TYPE_RANDOM_VIDEO = 1;
    /**
     * 获取短视频推荐视频ERROR
     */
    public static final int ERROR_RANDOM_VIDEO = -1;

    public PlayShortVideoPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base presenter; this class keeps no fields of its own to release.
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Gives the base presenter the contract's shared emptyView instance rather than a new
        // object.
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Any other apiType is ignored and gets no callback. params[0] is the theme id.
        if(apiType == TYPE_RANDOM_VIDEO){
            //视频 themeId
            getShortVideoRandomVideo(apiType, ERROR_RANDOM_VIDEO, StringUtil.getString(0, params));
        }
    }


    //获取视频
    private void getShortVideoRandomVideo(int apiType, int errorType, String themeId) {
        // apiType and errorType are captured by the anonymous subscriber, so each callback reports
        // the type this request was made with.
        RxManager.getInstance()
                .doSubscribe(ApiService.getInstance()
                                .initService(AlApiService2092.class)
                                .getShortVideoRandomVideo(themeId),
                        new RxSubscriber<HttpResult<List<ShortVideoInfo>>>(true) {


                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Registers the subscription with the base presenter, passing
                                // apiType alongside it.
                                addDisposables(d, apiType);
                            }

                            @Override
                            protected void _onNext(HttpResult<List<ShortVideoInfo>> response) {
                                // Success needs both CODE_SUCCESS and a non-empty list, so a
                                // success code with an empty list still ends in the error callback
                                // with ERROR_RANDOM_VIDEO.
                                if (response.getCode() == ApiConstants.CODE_SUCCESS
                                        && ListUtil.isNotEmpty(response.getData())) {
                                    getView().getDataSuccess(response.getData(), apiType);
                                } else {
                                    _onError();
                                }
                            }

                            @Override
                            protected void _onError() {
                                getView().onError(errorType);
                            }

                            @Override
                            protected int _onResultCode(HttpResult<List<ShortVideoInfo>> response) {
                                // Exposes the server code of the wrapped response to RxSubscriber.
                                return response.getCode();
                            }
                        });
    }

}
