/*
 * Loads a member's fans list and hands it to the view of IAppStringContract. getData reads a
 * member id, a start node and an optional search string from its varargs, then picks one of four
 * request builders by two checks: whether the search string is non-empty, and whether AppSpUtils
 * reports isAppWorld, which selects the foreign endpoint. Each builder serialises a param bean
 * with Gson into a JSON body, subscribes through RxManager and passes the subscription to
 * addDisposables with the request type. It then reports a non-null YjgFansListBean through
 * getDataSuccess, or ERROR_GET_FANS_LIST through onError.
 */
package com.belvivo.contract;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calrolix.lib.base.IMvpView;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.google.gson.Gson;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.YjgFansListBean;
import com.belvivo.bean.YjgShareJdKeywordParam;
import com.belvivo.bean.YjgShareJdParam;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppSpUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YjgShareJdFansPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request code passed to getData and echoed back in getDataSuccess so the view can tell which
     * result arrived; it is the only type getData handles, and any other value sends nothing.
     */
    public static final int TYPE_GET_FANS_LIST = 1;

    /**
     * Error code sent to onError for every failure of the fans-list request, whether the server
     * returned a null bean or the subscriber reported an error.
     */
    public static final int ERROR_GET_FANS_LIST = -1;

    public YjgShareJdFansPresenter(IMvpView mView) {
        super(mView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Supplies the contract's shared emptyView to the base presenter.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... param) {
        switch (type) {
            case TYPE_GET_FANS_LIST:
                // Positional arguments are index 0 member id, index 1 start node and index 2
                // search string.
                String memberId = StringUtil.getString(0, param);
                String startNode = StringUtil.getString(1, param);
                String searchStr = StringUtil.getString(2, param);
                // A non-empty search string selects the keyword param bean, and the foreign path
                // makes the same check, so both endpoints can receive a keyword.
                if (!TextUtils.isEmpty(searchStr)) {
                    // isAppWorld chooses the foreign endpoint; the two getForeignNodalFansList
                    // overloads differ only in whether the search string goes into the body.
                    if (AppSpUtils.getInstance().isAppWorld()) {
                        getForeignNodalFansList(type, ERROR_GET_FANS_LIST, memberId, startNode, searchStr);
                    }else {
                        getNodalFansListKeyword(type, ERROR_GET_FANS_LIST, memberId, startNode, searchStr);
                    }
                }else {
                    if (AppSpUtils.getInstance().isAppWorld()) {
                        getForeignNodalFansList(type, ERROR_GET_FANS_LIST, memberId, startNode);
                    }else {
                        getNodalFansList(type, ERROR_GET_FANS_LIST, memberId, startNode);
                    }
                }
                break;
        }
    }

    /**
     * Keyword search on the domestic endpoint: the body is YjgShareJdKeywordParam serialised by
     * Gson, and RxDataSubscriber hands _onNext the unwrapped bean rather than a result wrapper.
     */
    private void getNodalFansListKeyword(final int type, final int error, String memberId, String startNode, String searchStr) {
        YjgShareJdKeywordParam yjgShareJdKeywordParam = new YjgShareJdKeywordParam(memberId, startNode, searchStr);
        String json = new Gson().toJson(yjgShareJdKeywordParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getNodalFansList(body), new RxDataSubscriber<YjgFansListBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(YjgFansListBean listBeans) {
                // A null bean is routed through _onError, so the view sees the same error code as
                // for a failed request.
                if (listBeans != null) {
                    // The whole bean, not only its list, is passed on together with the request
                    // type.
                    getView().getDataSuccess(listBeans, type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }
        });
    }

    /**
     * Same flow as getNodalFansListKeyword, with the same keyword body, but it calls
     * getForeignNodalFansList on the service.
     */
    private void getForeignNodalFansList(final int type, final int error, String memberId, String startNode, String searchStr) {
        YjgShareJdKeywordParam yjgShareJdKeywordParam = new YjgShareJdKeywordParam(memberId, startNode, searchStr);
        String json = new Gson().toJson(yjgShareJdKeywordParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getForeignNodalFansList(body), new RxDataSubscriber<YjgFansListBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(YjgFansListBean listBeans) {
                if (listBeans != null) {
                    getView().getDataSuccess(listBeans, type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }
        });
    }

    /**
     * Unsearched domestic list: YjgShareJdParam carries only the member id and the start node.
     */
    private void getNodalFansList(final int type, final int error, String memberId, String startNode) {
        YjgShareJdParam yjgShareJdParam = new YjgShareJdParam(memberId, startNode);
        String json = new Gson().toJson(yjgShareJdParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getNodalFansList(body), new RxDataSubscriber<YjgFansListBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(YjgFansListBean listBeans) {
                if (listBeans != null) {
                    getView().getDataSuccess(listBeans, type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }
        });
    }

    /**
     * Foreign counterpart of getNodalFansList, with the same body and the same success and error
     * handling.
     */
    private void getForeignNodalFansList(final int type, final int error, String memberId, String startNode) {
        YjgShareJdParam yjgShareJdParam = new YjgShareJdParam(memberId, startNode);
        String json = new Gson().toJson(yjgShareJdParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getForeignNodalFansList(body), new RxDataSubscriber<YjgFansListBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(YjgFansListBean listBeans) {
                if (listBeans != null) {
                    getView().getDataSuccess(listBeans, type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }
        });
    }
}
