/*
 * Presenter that loads the icon links for the current user and passes them to an
 * IAppStringContract view. Only TYPE_WPH_ICON_LINK_LIST starts a request. getWphIconLinks sends
 * the logged-in user's phone from TCUserMgr and reports the result under that type, or under
 * ERROR_WPH_ICON_LINK_LIST (-3) on failure.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.model.WphIndexIconBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class WphIndexPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_WPH_ICON_LINK_LIST = 3;
    public static final int ERROR_WPH_ICON_LINK_LIST = -3;

    public WphIndexPresenter(IAppStringContract.IView mvpView) {
        super(mvpView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Other request types and all params are ignored, so no callback reaches the view for
        // them.
        if (apiType == TYPE_WPH_ICON_LINK_LIST) {
            getWphIconLinks();
        }
    }

    private void getWphIconLinks() {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .getWphIconLinks(TCUserMgr.getInstance().getUserPhone()),
                new RxDataSubscriber<WphIndexIconBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The Disposable goes straight into mDisposables without a request type,
                        // unlike the presenters that call addDisposables(d, requestType).
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(WphIndexIconBean data) {
                        // The bean is passed on as received, with no null or code check in this
                        // method.
                        getView().getDataSuccess(data, TYPE_WPH_ICON_LINK_LIST);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_WPH_ICON_LINK_LIST);
                    }
                });
    }
}
