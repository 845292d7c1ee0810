/*
 * Loads a fans list from the server for one view: getData picks the request by apiType, chooses
 * one of two list endpoints from the AppSpUtils.isAppWorld() flag, and passes the first two
 * positional params to it unchanged. Replies come back through an RxDataSubscriber whose callbacks
 * register the Disposable with the presenter and then report either the bean or
 * ERROR_GET_FANS_LIST to the view returned by getView().
 */
package com.belvivo.contract;

import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.YjgFansListBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppSpUtils;

import io.reactivex.disposables.Disposable;

public class YjgJdFansPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Request and error codes travel as a pair: a successful load is reported with apiType 1 and a
     * failure handled here with -1, so the view can tell them apart.
     */
    public static final int TYPE_GET_FANS_LIST = 1,
            ERROR_GET_FANS_LIST = -1;

    public YjgJdFansPresenter(IMvpView view) {
        super(view);
    }

    /**
     * Hands the base presenter the contract's shared IAppStringContract.emptyView; every presenter
     * shown here returns this same instance.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(final int apiType, String... params) {
        // Only TYPE_GET_FANS_LIST is handled; any other apiType falls through the switch with no
        // request and no view callback.
        switch (apiType) {
            case TYPE_GET_FANS_LIST:
                // The foreign app variant uses a separate endpoint
                if (AppSpUtils.getInstance().isAppWorld()) {
                    RxManager.getInstance().doSubscribeData(
                            ApiService.getInstance().initService(AlApiService2092.class)
                                    .getForeignNodalFansListByMemberId(
                                            StringUtil.getString(0, params),
                                            StringUtil.getString(1, params)
                                    ), new RxDataSubscriber<YjgFansListBean>(true) {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                    // Registers the subscription together with apiType through
                                    // addDisposables as soon as the request starts.
                                    addDisposables(d, apiType);
                                }

                                @Override
                                protected void _onNext(YjgFansListBean bean) {
                                    // A null bean is treated like a failed call: it goes to
                                    // _onError, so the view receives ERROR_GET_FANS_LIST instead
                                    // of a null payload.
                                    if (bean != null) {
                                        getView().getDataSuccess(bean, apiType);
                                    } else {
                                        _onError();
                                    }
                                }

                                @Override
                                protected void _onError() {
                                    getView().onError(ERROR_GET_FANS_LIST);
                                }
                            });
                } else {
                    // Same subscriber logic as the branch above; only the service method differs,
                    // so a change to result handling must be made in both places.
                    RxManager.getInstance().doSubscribeData(
                            ApiService.getInstance().initService(AlApiService2092.class)
                                    .getNodalFansListByMemberId(
                                            StringUtil.getString(0, params),
                                            StringUtil.getString(1, params)
                                    ), new RxDataSubscriber<YjgFansListBean>(true) {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                    addDisposables(d, apiType);
                                }

                                @Override
                                protected void _onNext(YjgFansListBean bean) {
                                    if (bean != null) {
                                        getView().getDataSuccess(bean, apiType);
                                    } else {
                                        _onError();
                                    }
                                }

                                @Override
                                protected void _onError() {
                                    getView().onError(ERROR_GET_FANS_LIST);
                                }
                            });
                }
                break;

        }
    }
}
