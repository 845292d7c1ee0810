/*
 * Presenter that fetches one page of playback entries through MemberApiService.playBackLivePage
 * and hands it to the view. getData does not branch on apiType: every call issues this one
 * request, with params[0] as id and params[1] as page. The incoming apiType is echoed back on
 * success, while failures are always reported as ERROR_PLAYBACK_LIST, -10. The subscription is
 * registered under apiType when it starts, just as in the other presenters.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.LivePlaybackPrdBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class LivePlaybackListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_PLAYBACK_LIST= 10;
    public static final int ERROR_PLAYBACK_LIST= -10;

    public LivePlaybackListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        playBackLivePage(apiType,ERROR_PLAYBACK_LIST,StringUtil.getString(0, params),
                StringUtil.getString(1, params));
    }

    /**
     * No paging state is kept here, so the caller must track the page and pass it in as a string
     * each time.
     */
    private  void playBackLivePage(int apiType, int errorType,String id,String page){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).playBackLivePage(id,page),
                new RxSubscriber<HttpResult<LivePlaybackPrdBean>>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        addDisposables(d,apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<LivePlaybackPrdBean> bean) {
                        // Success needs the success code and non-null data, and only the
                        // LivePlaybackPrdBean payload reaches the view. Every other outcome goes
                        // to _onError and is not toasted.
                        if (bean.getCode() == ApiConstants.CODE_SUCCESS && bean.getData() != null){
                            getView().getDataSuccess(bean.getData(), apiType);
                        }else{
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<LivePlaybackPrdBean> bean) {
                        return bean.getCode();
                    }

                    @Override
                    protected void _onError() {

                        getView().onError(errorType);
                    }
                });
    }
}
