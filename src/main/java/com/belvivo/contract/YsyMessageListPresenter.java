/*
 * Loads two paged message lists for a list view. getData takes an ApiParams holder and, by type,
 * either passes page number and size as separate arguments or sends them in a JSON body together
 * with a status filter. Both loaders register their Disposable under the type and accept a reply
 * only when the code is CODE_SUCCESS and the data is non-null. Any other reply reports the paired
 * negative code. ApiParams fields are plain longs, so any the caller leaves unset are sent as 0.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.google.gson.Gson;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.YsyMessageBean;
import com.belvivo.bean.YsyMessageListByMemberIdParam;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YsyMessageListPresenter extends BaseMvpPresenter<IYsyMessageListContract.IView> implements IYsyMessageListContract.IPresenter {

    /**
     * Type and error values pair by sign; getData passes each pair to its loader so callbacks are
     * tagged consistently.
     */
    public static final int TYPE_YSY_MESSAGE_MY = 1;
    public static final int ERROR_YSY_MESSAGE_MY = -1;

    public static final int TYPE_YSY_MESSAGE_CLIENT = 2;
    public static final int ERROR_YSY_MESSAGE_CLIENT = -2;

    public YsyMessageListPresenter(IYsyMessageListContract.IView mView) {
        super(mView);
    }

    /**
     * 加载我发起的申请list
     *
     * @param pageNo     页码
     * @param pageSize   每页数量
     */
    private void getLaunchListByMemberId(final int type, final int errorType, final long pageNo, long pageSize) {
        // Page number and size go as two separate arguments, and no status is sent for this list.
        Observable<HttpResult<YsyMessageBean>> observable = ApiService.getInstance()
                .initService(MemberApiService.class).getLaunchListByMemberId(pageNo, pageSize);
        RxManager.getInstance()
                .doSubscribe(observable, new RxSubscriber<HttpResult<YsyMessageBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The Disposable is handed to the base presenter keyed by type 1, after
                        // RxSubscriber's own onSubscribe has run.
                        addDisposables(disposable, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<YsyMessageBean> ysyApplyForListBeanHttpResult) {
                        if (ysyApplyForListBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && ysyApplyForListBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(ysyApplyForListBeanHttpResult.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<YsyMessageBean> ysyApplyForListBeanHttpResult) {
                        return ysyApplyForListBeanHttpResult.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * @param status   状态
     * @param pageNo   页码
     * @param pageSize 每页数量
     */
    private void getMessageListByMemberId(final int type, final int errorType, long status, long pageNo, long pageSize) {
        // Status, page number and page size all travel in the JSON body; YsyHomePresenter builds
        // the same body with fixed values 1, 1 and 10.
        YsyMessageListByMemberIdParam ysyMessageListByMemberIdParam=new YsyMessageListByMemberIdParam(status, pageNo, pageSize);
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
                        // A success code with null data is treated as a failure and reported as
                        // -2.
                        if (ysyMessageBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && ysyMessageBeanHttpResult.getData() != null) {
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
                        getView().onError(errorType);
                    }
                });
    }

    @Override
    protected IYsyMessageListContract.IView getEmptyView() {
        return IYsyMessageListContract.emptyView;
    }

    @Override
    public void getData(int type, ApiParams params) {
        switch (type) {
            case TYPE_YSY_MESSAGE_MY:
                getLaunchListByMemberId(type, ERROR_YSY_MESSAGE_MY, params.pageNo, params.pageSize);
                break;
            case TYPE_YSY_MESSAGE_CLIENT:
                getMessageListByMemberId(type, ERROR_YSY_MESSAGE_CLIENT, params.status, params.pageNo, params.pageSize);
                break;
        }
    }

    /**
     * Mutable holder for paging input; isLoadMore is never read by this presenter.
     */
    public static class ApiParams {
        public boolean isLoadMore;
        public long pageNo;
        public long pageSize;
        public long status;

        public ApiParams() {
        }

        /**
         * Leaves status at 0, which suits type 1 because that loader never sends a status.
         */
        public ApiParams(long pageNo, long pageSize) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }

        /**
         * The argument order is status first, then page number and page size.
         */
        public ApiParams(long status, long pageNo, long pageSize) {
            this.pageNo = pageNo;
            this.status = status;
            this.pageSize = pageSize;
        }


    }
}
