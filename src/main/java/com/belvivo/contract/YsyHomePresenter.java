/*
 * Serves the home screen's three network queries, with getData mapping a request type to one of
 * three private loaders. Each loader builds an observable from an ApiService interface and
 * subscribes to it through RxManager. Each subscription hands its Disposable to the base presenter
 * under its request type. Replies reach the view through getDataSuccess, tagged with that same
 * type so one view callback can tell them apart. Failures go to onError with the negative code
 * paired to the type, except in the message list query, whose error handler has an empty body.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.google.gson.Gson;
import com.belvivo.api.ApiUploadFileService;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.YsyMessageBean;
import com.belvivo.bean.YsyMessageListByMemberIdParam;
import com.belvivo.mine.bean.YsyKeHuSphereInfoBean;
import com.belvivo.mine.bean.YsySphereInfoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YsyHomePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request types and error codes come in pairs, with each ERROR_ value the negative of its
     * TYPE_ value; getData passes both halves of a pair to a loader so the success and failure
     * callbacks carry matching tags.
     */
    public static final int TYPE_YSY_DATA = 1;
    public static final int ERROR_YSY_DATA = -1;

    public static final int TYPE_YSY_CLIENT_DATA = 2;
    public static final int ERROR_YSY_CLIENT_DATA = -2;

    public static final int TYPE_YSY_MESSAGE_CLIENT = 3;
    public static final int ERROR_YSY_MESSAGE_CLIENT = -3;

    public YsyHomePresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // A type other than the three constants matches no case, so nothing is sent and the view
        // gets no callback.
        switch (type) {
            case TYPE_YSY_DATA:
                queryPrivateSphereInfo(type, ERROR_YSY_DATA);
                break;
            case TYPE_YSY_CLIENT_DATA:
                // The week to query is read from params slot 0 through StringUtil.getString; this
                // is the only request here that takes a value from the caller.
                getTeamTotalNumber(type, ERROR_YSY_CLIENT_DATA, StringUtil.getString(0, params));
                break;
            case TYPE_YSY_MESSAGE_CLIENT:
                getMessageListByMemberId(type, ERROR_YSY_MESSAGE_CLIENT);
                break;
        }
    }

    /**
     * 查询私域数据信息
     */
    private void queryPrivateSphereInfo(final int type, final int errorType) {
        // The request takes no arguments, and the observable does nothing until doSubscribe below
        // subscribes to it.
        Observable<YsySphereInfoBean> observable = ApiService.getInstance()
                .initService(MemberApiService.class).queryPrivateSphereInfo();
        RxManager.getInstance()
                .doSubscribe(observable, new RxSubscriber<YsySphereInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // super.onSubscribe runs first so RxSubscriber's own handling is kept,
                        // then the Disposable is given to the base presenter keyed by the request
                        // type.
                        addDisposables(disposable, type);
                    }

                    @Override
                    protected void _onNext(YsySphereInfoBean ysySphereInfoBean) {
                        // A reply counts as success only when its code equals
                        // ApiConstants.CODE_SUCCESS and it carries data; a success code with null
                        // data goes to _onError just like a failed code.
                        if (ysySphereInfoBean.getCode() == ApiConstants.CODE_SUCCESS && ysySphereInfoBean.getData() != null) {
                            getView().getDataSuccess(ysySphereInfoBean.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(YsySphereInfoBean ysySphereInfoBean) {
                        return ysySphereInfoBean.getCode();
                    }

                    @Override
                    protected void _onError() {
                        // Reports the paired negative code, -1 for this loader, so the view can
                        // tell which request failed.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 查询周团队信息
     *
     * @param weekly 查询的周次
     */
    private void getTeamTotalNumber(final int type, final int errorType, String weekly) {
        // The team query goes through ApiUploadFileService rather than MemberApiService, and the
        // week string is passed on exactly as received.
        Observable<YsyKeHuSphereInfoBean> observable = ApiService.getInstance().initService(ApiUploadFileService.class)
                .getTeamTotalNumber(weekly);
        RxManager.getInstance()
                .doSubscribe(observable, new RxSubscriber<YsyKeHuSphereInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, type);
                    }

                    @Override
                    protected void _onNext(YsyKeHuSphereInfoBean ysyKeHuSphereInfoBean) {
                        // Unlike the other two loaders, only the result code is tested here before
                        // getData() is handed to the view tagged 2.
                        if (ysyKeHuSphereInfoBean.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(ysyKeHuSphereInfoBean.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(YsyKeHuSphereInfoBean ysyKeHuSphereInfoBean) {
                        return ysyKeHuSphereInfoBean.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 查询消息列表（状态1，第1页，每页10条），出错时不通知界面
     */
    private void getMessageListByMemberId(final int type, final int errorType) {
        // The three constructor arguments are status, page number and page size, the same order
        // YsyMessageListPresenter fills from ApiParams, and Gson turns the object into the JSON
        // request body.
        YsyMessageListByMemberIdParam ysyMessageListByMemberIdParam=new YsyMessageListByMemberIdParam(1, 1, 10);
        Gson gson =new Gson();
        String json = gson.toJson(ysyMessageListByMemberIdParam);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        Observable<HttpResult<YsyMessageBean>> observable = ApiService.getInstance()
                .initService(MemberApiService.class).getMessageListByMemberId(requestBody);
        RxManager.getInstance()
                .doSubscribe(observable, new RxSubscriber<HttpResult<YsyMessageBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<YsyMessageBean> ysyMessageBeanHttpResult) {
                        if (ysyMessageBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && ysyMessageBeanHttpResult.getData() != null) {
                            // On success the message data reaches the view tagged 3.
                            getView().getDataSuccess(ysyMessageBeanHttpResult.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<YsyMessageBean> ysyMessageBeanHttpResult) {
                        return ysyMessageBeanHttpResult.getCode();
                    }

                    @Override
                    protected void _onError() {

                    }
                });
    }



}
