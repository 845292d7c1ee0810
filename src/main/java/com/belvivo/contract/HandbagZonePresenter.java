/*
 * Requests the icon links for the handbag zone tab, using the logged-in user's phone from
 * TCUserMgr, and passes the returned bean to one view. getData triggers this only for
 * TYPE_HANDBAG_TAB and ignores the strings varargs.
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

public class HandbagZonePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_HANDBAG_TAB = 3;

    public static final int ERROR_HANDBAG_TAB = -3;

    public HandbagZonePresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... strings) {
        // Any apiType other than 3 is ignored.
        switch (apiType) {
            case TYPE_HANDBAG_TAB:
                getWphIconLinks();
                break;
        }
    }

    private void getWphIconLinks() {
        // The user's phone is read when the request is built, so it reflects TCUserMgr at that
        // moment.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .getWphIconLinks(TCUserMgr.getInstance().getUserPhone()),
                new RxDataSubscriber<WphIndexIconBean>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Adds the subscription straight to mDisposables, not through
                        // addDisposables, so it is not keyed by apiType.
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(WphIndexIconBean wphIndexIconBean) {
                        // The bean is delivered with no null check and is always tagged with the
                        // TYPE_HANDBAG_TAB constant.
                        getView().getDataSuccess(wphIndexIconBean, TYPE_HANDBAG_TAB);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_HANDBAG_TAB);
                    }
                });
    }
}
