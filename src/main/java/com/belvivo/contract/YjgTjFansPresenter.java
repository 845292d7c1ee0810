/*
 * Loads the recommended-fans list for the single request code TYPE_GET_FANS_LIST, choosing between
 * the foreign and the regular endpoint of AlApiService2092 by AppSpUtils.isAppWorld(). Both
 * branches pass args[0] and args[1] unchanged and attach identical subscribers. A non-null
 * YjgFansListBean goes to getDataSuccess with the request code, while a null bean or any call to
 * _onError reaches the view as ERROR_GET_FANS_LIST.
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

/**
 * 推荐粉丝界面请求
 */
public class YjgTjFansPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public final static int TYPE_GET_FANS_LIST = 0x01;//粉丝列表
    public final static int ERROR_GET_FANS_LIST = -0x01;//粉丝列表

    public YjgTjFansPresenter(IMvpView mvpView) {
        super(mvpView);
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
    public void getData(final int apiType, String... args) {
        // Any other request code is ignored without a callback to the view.
        if (apiType == TYPE_GET_FANS_LIST) {
            // The flag is read at call time, so changing it between calls changes which endpoint
            // the next request uses.
            if(AppSpUtils.getInstance().isAppWorld()){
                RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getForeignReferenceFansListByMemberId(StringUtil.getString(0, args),StringUtil.getString(1, args)),
                        new RxDataSubscriber<YjgFansListBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription through the base class under apiType rather
                        // than adding it to mDisposables directly.
                        addDisposables(d,apiType);
                    }


                    @Override
                    protected void _onNext(YjgFansListBean bean) {
                        // A null bean counts as a failure, so the view never receives null data.
                        if (bean != null) {
                            getView().getDataSuccess(bean, apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Reports the fixed error constant, not a value passed in.
                        getView().onError(ERROR_GET_FANS_LIST);
                    }
                });
            }else{
                // Same argument order and callbacks as the foreign branch; only the endpoint
                // differs.
                RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getReferenceFansListByMemberId(StringUtil.getString(0, args),StringUtil.getString(1, args)),
                        new RxDataSubscriber<YjgFansListBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,apiType);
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

        }
    }
}
